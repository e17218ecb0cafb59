/*
 * Builds a 50 MB OkHttp Cache under data/NetCache in the app cache directory, and returns a
 * netCache folder under the files directory.
 */
package com.solvovio.client.network;

import com.solvovio.client.utils.CacheUtils;

import java.io.File;

import okhttp3.Cache;

public class NetCacheUtils {
    /**
     * 50*1024*1024 = 52428800 bytes, the size limit given to the Cache.
     */
    private static final int cacheSize = 50*1024*1024;
    public static Cache createCache(){
        return new Cache(new File(CacheUtils.getContext().getCacheDir().getAbsolutePath() + File.separator + "data/NetCache"),cacheSize);
    }

    public static File getNetCacheDir(){
        File file = new File(CacheUtils.getContext().getFilesDir()+"/netCache");
        // The folder and any missing parents are created on first use.
        if (!file.isDirectory()){
            file.mkdirs();
        }
        return file;
    }
}
