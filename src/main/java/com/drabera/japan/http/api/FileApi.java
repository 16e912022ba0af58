/*
 * Holds only the singleton plumbing, one lazily created instance reached through instance(), and
 * declares no request methods of its own.
 */
package com.drabera.japan.http.api;

import com.drabera.japan.http.HttpApiBase;

public class FileApi extends HttpApiBase{
    public static FileApi instance() {
        return Helper.INSTANCE;
    }

    private FileApi() {
            /** Singleton, can't be instantiated */
    }

    private static final class Helper {
        static final FileApi INSTANCE = new FileApi();
    }
}
