package app.norbedor.editor.core.util;

import app.norbedor.model.AppInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The type of the services list stored as JSON under "service", for Gson to read it back.
 */
public class AppInfoTypeToken extends TypeToken<ArrayList<AppInfo>> {
}
