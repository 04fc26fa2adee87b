/*
 * Keeps SDK files on external storage under a cmge directory: it builds that directory tree,
 * derives cache and APK file paths from download URLs, and stores chat records as a JSON array in
 * one text file per user. The record methods share the static records array: initRecords or
 * loadRecords fills it, appendRecord and toJson add to it, and the save methods write it out
 * whole, so it must be initialized before any save. resolveRecordPath and rotateFile leave their
 * results in the static cacheDir and backupPath fields, and loadRecords reads backupPath after a
 * rotation.
 */
package cn.solvario.sdk.util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.ChatRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageHelper {

    /**
     * Set to cmge on external storage by initDirectories whenever storage is mounted; it is
     * assigned before the directory is checked, so non-null means storage was mounted, not that
     * the directory exists.
     */
    private static File rootDir;
    /**
     * Directory for chat record files, reassigned on each resolveRecordPath call.
     */
    public static String cacheDir;
    /**
     * Path of the new record file chosen when rotateFile removes an oversized one; loadRecords
     * writes the kept records there.
     */
    public static String backupPath;
    /**
     * In-memory chat records shared by the record methods; null until initRecords runs, after
     * which appendRecord and toJson add to it.
     */
    public static JSONArray records;

    static {
        // Runs at class load; if storage is not mounted then, the path methods retry when they
        // find rootDir null.
        initDirectories();
    }

    public static File getCacheFile(int index, String url) {
        if (!isSdCardMounted() || url == null) {
            return null;
        }

        if (rootDir == null) {
            initDirectories();
            if (rootDir == null) {
                return null;
            }
        }
        File dir = new File(rootDir, "cache");

        String fileName = "_" + index + "_" + url.substring(url.lastIndexOf("/") + 1);
        return new File(dir, fileName);
    }

    /**
     * Creates cmge/<packageName> if needed and names the file package_version_base.apk. "com.x",
     * version "2" and ".../game.zip" give "com.x_2_game.apk". Returns null when the last URL
     * segment has no dot.
     */
    public static File getApkFile(AppInfo info, String strURL) {
        File got = null;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }

        if (rootDir == null) {
            initDirectories();
            if (rootDir == null) {
                return null;
            }
        }
        if (info == null || strURL == null) {
            return null;
        }

        File dir = new File(rootDir, info.packageName);
        Logger.d("|" + info.packageName + "|");
        // A plain file with the package name blocks the directory, and mkdir creates only one
        // level below rootDir.
        boolean exists = (dir.exists() && !dir.isFile());
        if (!exists) {
            exists = dir.mkdir();
        }
        if (!exists) {
            Logger.d("创建apk目录失败------------" + info.packageName + "|");
            return null;
        }
        String[] split = strURL.split("/");
        if (split == null || split.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String fileName = split[split.length - 1];
        if (fileName.lastIndexOf(".") == -1) {
            return null;
        }
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        builder.append(info.packageName).append("_").append(info.version).append("_").append(fileName).append(".apk");
        got = new File(dir, builder.toString());
        return got;
    }

    /**
     * Same naming as getApkFile, with directory serving as both the subdirectory and the file
     * prefix and version given directly; a null version is appended as the text "null".
     */
    public static File getApkFileInDir(String directory, String version, String strURL) {
        File got = null;
        if ((directory == null) || (directory.length() == 0)) {
            return null;
        }
        if (strURL == null) {
            return null;
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }

        if (rootDir == null) {
            initDirectories();
            if (rootDir == null) {
                return null;
            }
        }

        File dir = new File(rootDir, directory);
        boolean exists = (dir.exists() && !dir.isFile());
        if (!exists) {
            exists = dir.mkdir();
        }
        if (!exists) {
            Logger.d("创建apk目录失败------------" + directory + "|");
            return null;
        }
        String[] split = strURL.split("/");
        if (split == null || split.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String fileName = split[split.length - 1];
        if (fileName.lastIndexOf(".") == -1) {
            return null;
        }
        // Only the last extension is stripped: directory "games", version "1.2" and
        // ".../pack.tar.gz" give "games_1.2_pack.tar.apk".
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        builder.append(directory).append("_").append(version).append("_").append(fileName).append(".apk");
        got = new File(dir, builder.toString());

        return got;
    }

    /**
     * Checks existence, that it is a regular file, and a case-sensitive ".apk" suffix; the content
     * is not inspected.
     */
    public static boolean isApkFile(File file) {
        if (file == null) {
            return false;
        }

        boolean isApk = false;
        if (file.exists() && file.isFile() && file.getName().endsWith(".apk")) {
            isApk = true;
        }
        return isApk;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void notifySdCardUnavailable() {
    }

    /**
     * Each step returns on failure, leaving the later subdirectories uncreated; cmge comes first
     * because every other directory is created inside it.
     */
    public static void initDirectories() {
        Logger.d("init director");
        //1检查是否有SD卡
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.d("sdcard not mounted---------------");
            Log.d("wy", "sdcard not mounted -----------");
            return;
        }

        //2检查是否有cmge目录，如果没有，自动创建
        StorageHelper.rootDir = new File(Environment.getExternalStorageDirectory(), "cmge");
        boolean exists = (StorageHelper.rootDir.exists() && !StorageHelper.rootDir.isFile());
        if (!exists) {
            exists = StorageHelper.rootDir.mkdir();
        }
        if (!exists) {
            Logger.d("创建douwan目录失败");
            return;
        }

        //3检查是否有cache子目录，如果没有，自动创建
        File cacheDir = new File(StorageHelper.rootDir, "cache");
        exists = (cacheDir.exists() && !cacheDir.isFile());
        if (!exists) {
            exists = cacheDir.mkdir();
        }
        if (!exists) {
            Logger.d("创建cache目录失败");
            return;
        }

        //4检查是否有collection子目录，如果没有，自动创建
        File collectionDir = new File(StorageHelper.rootDir, "collection");
        exists = (collectionDir.exists() && !collectionDir.isFile());
        if (!exists) {
            exists = collectionDir.mkdir();
        }
        if (!exists) {
            Logger.d("创建collection_dir目录失败");
            return;
        }

        //5检查是否有user/icon子目录，如果没有，自动创建
        File userIconDir = new File(StorageHelper.rootDir, "user/icon");
        exists = (userIconDir.exists() && !userIconDir.isFile());
        if (!exists) {
            // mkdirs, because both user and icon may be missing.
            exists = userIconDir.mkdirs();
        }
        if (!exists) {
            return;
        }

        //6检查是否有web子目录，如果没有，自动创建
        File webDir = new File(StorageHelper.rootDir, "web");
        exists = (webDir.exists() && !webDir.isFile());
        if (!exists) {
            // web is the last step, so the result of its mkdir is not checked.
            webDir.mkdir();
        }
    }

    /**
     * 获取保存消息记录的文件
     *
     * @param userAccount 相关用户的用户名
     */
    public static String resolveRecordPath(String userAccount, Activity activity) {
        // Example: package "com.x" and account "42" with storage mounted give
        // <external>/cmge/cache/com.x/42.txt; mkdirs also creates cmge and cache if they are
        // absent.
        String packageName = activity.getPackageName();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "cmge"
                    + File.separator + "cache" + File.separator + packageName;
        } else {
            // Without external storage, the app's own directory under /data/data is used.
            cacheDir = "/data/data/" + packageName;
        }
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.isDirectory()) {
            String filePath = createTxtFile(cacheDir, userAccount);
            return filePath;
        } else {
            // When the directory cannot be made, the user sees a toast and null is returned.
            UiUtil.showToast(activity, "创建文件失败");
        }
        return null;
    }

    /**
     * Returns the path even when createNewFile fails or throws; an existing file is left
     * untouched.
     */
    public static String createTxtFile(String strPath, String userAccount) {
        String filePath = strPath + File.separator + userAccount + ".txt";
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * Malformed JSON starts an empty array, so no earlier user's records are kept.
     */
    public static void initRecords(String strRecords) {
        // Replaces the shared array; null and "" both give an empty one.
        try {
            if (strRecords == null || strRecords.equals("")) {
                records = new JSONArray();
            } else {
                records = new JSONArray(strRecords);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            records = new JSONArray();
        }
    }

    /**
     * Appends to the shared array and rewrites the whole file.
     */
    public static void saveRecord(ChatRecord record, String recordPath) {
        FileOutputStream fs = null;
        try {
            // FileOutputStream truncates the file and the whole shared array is written, not just
            // the new record, so records must already hold the file's earlier contents, as
            // loadRecords leaves them.
            fs = new FileOutputStream(recordPath);
            fs.write(appendRecord(record).getBytes("UTF-8"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveRecords(List recordList, String recordPath) {
        FileOutputStream fs = null;
        try {
            fs = new FileOutputStream(recordPath);
            // toJson adds the list to the current shared array rather than replacing it, so the
            // file gets the existing records plus the list; calling initRecords(null) first writes
            // only the list, as loadRecords does.
            fs.write(toJson(recordList).getBytes("UTF-8"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Needs initRecords first, since records starts null; if a put fails, the partly filled object
     * is still appended.
     */
    public static String appendRecord(ChatRecord record) {
        JSONObject recordJson = new JSONObject();
        try {
            recordJson.put("direction", record.getDirection());
            recordJson.put("userName", record.getUserName());
            recordJson.put("time", record.getTime());
            recordJson.put("content", record.getContent());
            recordJson.put("flag", record.getFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        records.put(recordJson);
        return records.toString();
    }

    /**
     * Unlike appendRecord, each object is appended only if all five puts succeed.
     */
    public static String toJson(List recordList) {
        for (int index = 0; index < recordList.size(); index++) {
            ChatRecord record = (ChatRecord)recordList.get(index);
            JSONObject recordJson = new JSONObject();

            try {
                recordJson.put("direction", record.getDirection());
                recordJson.put("userName", record.getUserName());
                recordJson.put("time", record.getTime());
                recordJson.put("content", record.getContent());
                recordJson.put("flag", record.getFlag());
                records.put(recordJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return records.toString();
    }

    /**
     * Reads the whole file, replaces the shared records with its contents, turns at most the
     * newest entries into ChatRecords, and moves them to a new file when the old one reaches 1
     * MiB.
     */
    public static List loadRecords(int userID, String recordPath, Activity activity) {
        List arrayList = new ArrayList();

        if (recordPath != null) {
            File file = new File(recordPath);
            if (file.exists() && file.isFile()) {
                byte[] buffer = null;
                FileInputStream in = null;
                ByteArrayOutputStream bos = null;
                try {
                    buffer = new byte[1024];
                    in = new FileInputStream(recordPath);
                    bos = new ByteArrayOutputStream();
                    int len = -1;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    String strRecords = new String(bos.toByteArray());
                    initRecords(strRecords);
                    int size = records.length();
                    // 每次读取30条记录
                    if (size > 30) {
                        // count runs from 30 down to 0 and reads index size - count, so entries
                        // come in file order starting at size - 30; with 50 records, reading
                        // starts at index 20.
                        for (int count = 30; count >= 0; count--) {
                            JSONObject recordJson = null;
                            // A missing or mistyped field skips only this entry; the rest still
                            // load.
                            try {
                                recordJson = records.getJSONObject(size - count);
                                ChatRecord record = new ChatRecord();
                                record.setDirection(recordJson.getInt("direction"));
                                record.setUserName(recordJson.getString("userName"));
                                record.setTime(recordJson.getString("time"));
                                record.setContent(recordJson.getString("content"));
                                record.setFlag(recordJson.getInt("flag"));
                                arrayList.add(record);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        for (int count = 0; count < size; count++) {
                            JSONObject recordJson = null;
                            try {
                                recordJson = records.getJSONObject(count);
                                ChatRecord record = new ChatRecord();
                                record.setDirection(recordJson.getInt("direction"));
                                record.setUserName(recordJson.getString("userName"));
                                record.setTime(recordJson.getString("time"));
                                record.setContent(recordJson.getString("content"));
                                record.setFlag(recordJson.getInt("flag"));
                                arrayList.add(record);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    //文件过大时删除原文件，并将读取的记录保存到新文件。
                    boolean rotated = rotateFile(userID, file, activity);
                    if (rotated) {
                        initRecords(null);
                        saveRecords(arrayList, backupPath);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // null means the file could not be read or does not exist. A null recordPath
                    // instead gives an empty list.
                    arrayList = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    arrayList = null;
                } finally {
                    try {
                        if (bos != null) {
                            bos.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Covers both a missing file and a path that is a directory.
                arrayList = null;
            }
        }
        return arrayList;
    }

    /**
     * 1048576 is 1024 × 1024, one MiB. backupPath is reassigned whenever the file reaches the
     * limit, even if the delete fails, but only a successful delete returns true; userID becomes
     * the account name of the new record file.
     */
    public static boolean rotateFile(int userID, File file, Activity activity) {
        boolean rotated = false;
        long limit = 1048576L;
        if (file.length() >= limit) {
            rotated = file.delete();
            backupPath = resolveRecordPath(String.valueOf(userID), activity);
        }
        return rotated;
    }
}
