package com.cylelix.framework.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.cylelix.lom.utils.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for file manipulations.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /* Singleton management */
    private static FileUtils SHARED_INSTANCE;
    /**
     * Lazily creates the single instance; the private constructor keeps callers from creating
     * others.
     */
    public static FileUtils sharedInstance(){
        if(SHARED_INSTANCE==null) SHARED_INSTANCE =new FileUtils();
        return SHARED_INSTANCE;
    }
    private FileUtils() { }

    /* Used to get cache directory */
    private Context applicationContext;
    /**
     * Must be called before getExternalCacheDirectory, which dereferences applicationContext.
     * Keeping the application context lets the singleton outlive any Activity.
     */
    public void initialize(Context context){ this.applicationContext=context.getApplicationContext(); }
    /**
     * Returns whatever getExternalCacheDir returns, which may be null when external storage is
     * unavailable.
     */
    public File getExternalCacheDirectory(){ return this.applicationContext.getExternalCacheDir(); }


    /**
     * Returns the md5 hash of a file.
     *
     * @param file an existing, readable {@link File}
     * @return a {@link String} instance containing the hexadecimal representation of the file's md5 hash, or null in
     * case an exception occurs when reading the file.
     */
    public static String md5FromFile(File file){
        // Any failure, including a missing file, is printed and turned into a null return instead
        // of being thrown.
        try {
            InputStream fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");

            int numRead = 0;
            byte[] bytes = new byte[4096];
            // Reads 4096-byte chunks until read reports no more data and feeds only the bytes
            // actually read into the digest.
            while ((numRead = fis.read(bytes)) > 0){ md.update(bytes, 0, numRead); }

            byte[] md5Bytes = md.digest();
            fis.close();

            // The 16-byte MD5 digest is turned into its hexadecimal text form.
            return Utils.INSTANCE.bytesToHexaString(md5Bytes);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Compute the string content of an {@link InputStream}, using UTF-8 charset.
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    public static String stringContent(InputStream inputStream) throws IOException
    {
        return stringContent(inputStream, StandardCharsets.UTF_8);
    }

    /**
     * Line breaks are normalized: every line, including the last, ends with a single "\n". For
     * example "a\r\nb" becomes "a\nb\n", and an empty stream gives "".
     */
    public static String stringContent(InputStream inputStream, Charset charset) throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, charset));
        StringBuilder builder = new StringBuilder();
        String line;

        while ((line = in.readLine()) != null)
        {
            builder.append(line);
            builder.append("\n");
        }

        // Closing the reader also closes the caller's inputStream.
        in.close();

        return builder.toString();
    }

    /**
     * Reads the full content of a file as string.
     *
     * Uses UTF-8 charset.
     *
     * @param file
     * @return file content as a string
     * @throws IOException
     */
    public static String stringContent(File file) throws IOException
    {
        // The stream is closed by stringContent once the file has been read.
        InputStream inputStream = new FileInputStream(file );

        return stringContent(inputStream);
    }

    /**
     * Write a string into a file.
     *
     * Uses the platform default charset.
     *
     * @param content
     * @param target Target file. Created if it does not exist.
     * @throws IOException
     */
    public static void writeString(String content, File target) throws IOException
    {
        // The file is created first; FileOutputStream then truncates it, so existing content is
        // replaced, not appended.
        if(!target.exists()){
            target.createNewFile();
        }

        // FIXME Specify charset
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(target)));
        writer.write(content);
        writer.close();

    }

    /**
     * Copy file in Android
     * @param src - The source file to copy
     * @param dst - The destination file
     * @return success or not
     * @throws IOException
     */
    public static boolean copyFile(File src, File dst) throws IOException {
        // Directories are copied entry by entry. The destination subfolders are created by the
        // stream overload, which makes the parent directories of each file.
        if (src.isDirectory()) {
            String files[] = src.list();
            boolean success = true;
            for (String file : files) {
                // &= keeps copying the remaining entries after a failure and still reports false
                // at the end.
                success &= copyFile(new File(src.getPath() + File.separator + file), new File(dst.getPath() + File.separator + file));
            }
            return success;
        } else {
            InputStream in = new FileInputStream(src);
            return copyFile(in, dst);
        }
    }

    /**
     * Copy file in Android
     * @param src - The source file to copy
     * @param dst - The destination file
     * @return success or not
     * @throws IOException
     */
    public static boolean copyFile(String src, String dst) throws IOException
    {
        return copyFile(new File(src), new File(dst));
    }

    /**
     * Copy an input stream to a file
     * @param in - inputStream to copy
     * @param dst - The destination file
     * @return success or not
     * @throws IOException
     */
    public static boolean copyFile(InputStream in, String dst) throws IOException {
        return copyFile(in, new File(dst));
    }

    /**
     * Copy an input stream to a file
     * @param inputStream - The source stream to copy
     * @param dst - The destination file
     * @return success or not
     * @throws IOException
     */
    public static boolean copyFile(InputStream inputStream, File dst) throws IOException {
        // An existing destination, file or directory, is removed first so the copy never mixes
        // with old content.
        if (dst.exists()) {
            FileUtils.deleteFile(dst);
        }
        // The parent directory is taken from the text before the last separator, so dst's path
        // must contain a separator. For example "/data/x/a.txt" gives "/data/x".
        File dir = new File(dst.getPath().substring(0, dst.getPath().lastIndexOf(File.separator)));
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }

        InputStream in = inputStream;
        OutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        // The caller's input stream is closed here, even though this method did not open it.
        in.close();
        out.close();

        return true;
    }

    /**
     * Move file in Android
     * @param src - The source file to move
     * @param dst - The destination file
     * @return success or not
     * @throws IOException
     */
    public static boolean moveFile(String src, String dst) throws IOException {
        File s = new File(src);
        File d = new File(dst);
        return moveFile(s, d);
    }

    /**
     * Move file in Android
     * @param s - The source file to move
     * @param d - The destination file
     * @return success or not
     * @throws IOException
     */
    public static boolean moveFile(File s, File d) throws IOException{
        // Copy first and delete the source only after a successful copy, so a failed copy leaves
        // the source in place.
        if (!copyFile(s, d)){
            return false;
        }
        if (!deleteFile(s)){
            return false;
        }
        return true;
    }

    /**
     * Delete file in Android
     * @param file to delete
     * @return delete success or not
     */
    public static boolean deleteFile(File file) {
        // Directories are emptied depth-first, because File.delete only removes empty directories.
        if (file.isFile()) { return file.delete(); }
        File files[] = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Stops at the first entry that cannot be deleted, leaving the rest of the tree in
                // place.
                if (!deleteFile(f)) { return false; }
            }
        }
        return file.delete();
    }

    /**
     * Returns the total size of a file or a directory (recursively).
     *
     * If a directory is given, its size consists the sum of all the files it contains (recursively)
     * @param file a file or a directory
     * @return the total size of the file or directory in byes, as a long value
     */
    public static long fileSize(File file){
        if (file.isFile()) { return file.length(); }
        long length = 0;
        // For a directory, the loop adds file sizes and recurses into subdirectories. For
        // example, a.txt of 10 bytes plus sub/b.txt of 5 bytes gives 15.
        File[] files = file.listFiles();
        if (files == null) { return length; }
        for (File f : files) {
            if (f.isFile()){
                length += f.length();
            } else {
                length += fileSize(f);
            }
        }
        return length;
    }

    /**
     * Copy file from Assets to SDCard
     * @param context
     * @param filename
     * @param path
     */
    public static void copyFileFromAssetToSD(Context context, String filename, String path) {

        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            // path is appended directly to the external storage root, so it must start with a
            // separator. It is created as a directory, and the asset is written inside it under
            // its own name.
            File outFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + path);
            outFile.mkdirs();
            out = new FileOutputStream(new File(outFile, filename));

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Failures are only logged; callers get no signal whether the copy happened.
            LogUtils.d("File copy successful: " + filename + " -> " + path + filename);
        } catch (IOException e) {
            LogUtils.e("File copy error: " + filename + " -> " + path + filename + " / " + e.getMessage());
        } finally {
            // Flushes and closes the output before the input; an error while closing is logged,
            // not thrown.
            try {
                if (out!=null ) {
                    out.flush();
                    out.close();
                }
                if (in!=null) { in.close(); }
            }
            catch (Exception e) {
                LogUtils.e("Error while closing streams during file copy: " + filename + " -> " + path + filename + " / " + e.getMessage());
            }
        }
    }

    /**
     * Copy input stream to output stream
     * @param fromFile
     * @param toFile
     * @throws IOException
     */
    public static void copyFile(InputStream fromFile, OutputStream toFile) throws IOException {
        // Both streams are always closed, even when the copy fails.
        try {
            byte[] buffer = new byte[1024];
            int bytesRead = 0;

            while ((bytesRead = fromFile.read(buffer)) > 0) {
                toFile.write(buffer, 0, bytesRead);
            }
        }
        finally {
            // The nested finally blocks make sure the input is closed even if flushing or closing
            // the output throws.
            try {
                if (toFile != null) {
                    try {
                        toFile.flush();
                    }
                    finally {
                        toFile.close();
                    }
                }
            }
            finally {
                if (fromFile != null) {
                    fromFile.close();
                }
            }
        }
    }

    /**
     * Copy input stream to output stream
     * @param fromFile
     * @param toFile
     * @throws IOException
     */
    public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = fromFile.getChannel();
            toChannel = toFile.getChannel();
            // The whole source is transferred from position 0 in a single transferTo call.
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
        }
        finally {
            // Both channels are closed in nested finally blocks, so a failure closing the first
            // still closes the second.
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
            }
            finally {
                if (toChannel != null) {
                    toChannel.close();
                }
            }
        }
    }

    /**
     * Parse a sql file as an array of string
     *
     * Supports comments :
     * /* *\
     * {*}
     * --
     *
     * @param sqlFilePath
     * @return
     * @throws IOException
     */
    public static String[] parseSqlFile(String sqlFilePath) throws IOException{
        return parseSqlFile(new BufferedReader(new FileReader(sqlFilePath)));
    }

    /**
     * Parse a sql file as an array of string
     *
     * Supports comments :
     * /* *\
     * {*}
     * --
     *
     * @param sqlFileStream
     * @return
     * @throws IOException
     */
    public static String[] parseSqlFile(InputStream sqlFileStream) throws IOException{
        // Uses the platform default charset for decoding.
        return parseSqlFile(new BufferedReader(new InputStreamReader(sqlFileStream)));
    }

    /**
     * Parse a sql file as an array of string
     *
     * Supports comments :
     * /* *\
     * {*}
     * --
     *
     * @param sqlFileReader
     * @return
     * @throws IOException
     */
    public static String[] parseSqlFile(Reader sqlFileReader) throws IOException{
        return parseSqlFile(new BufferedReader(sqlFileReader));
    }

    /**
     * Parse a sql file as an array of string
     *
     * Supports comments :
     * /* *\
     * {*}
     * --
     *
     * @param sqlFile
     * @return
     * @throws IOException
     */
    public static String[] parseSqlFile(BufferedReader sqlFile) throws IOException{
        // Lines are trimmed and joined with a single space, then split on ';'. String.split
        // drops trailing empty entries, so a final ';' does not produce an empty statement.
        StringBuilder sqlContent = new StringBuilder();
        String commentSequence = null;
        String line;
        while ((line = sqlFile.readLine()) != null) {
            line = line.trim();
            if (commentSequence == null) {
                // A comment opened and closed on the same line is skipped on its own. Otherwise,
                // lines are skipped until one ends with the matching closer.
                if (line.startsWith("/*")) {
                    if (!line.endsWith("*/")) { commentSequence = "/*"; }
                } else if (line.startsWith("{")) {
                    if (!line.endsWith("}")) { commentSequence = "{"; }
                } else {
                    // Only lines that start with "--" are treated as comments; "--" after code on
                    // the same line is kept.
                    if (!line.startsWith("--") && !line.equals("")) {
                        if (sqlContent.length() > 0) { sqlContent.append(' '); }
                        sqlContent.append(line);
                    }
                }
            } else if ((commentSequence.equals("/*") && line.endsWith("*/")) || (commentSequence.equals("{") && line.endsWith("}"))) {
                commentSequence = null;
            }
        }
        // The reader is closed here, including the underlying file or stream that the overloads
        // wrapped.
        sqlFile.close();
        return sqlContent.toString().split(";");
    }

    /**
     * Append a simple text line in a log file
     * @param fileName log file name
     * @param text text to be added in file
     */
    public static void appendToFile(String fileName, String text) {
        File logFile = new File(fileName);
        if (!logFile.exists())
        {
            try {
                // If the creation fails, it is logged and the append is still attempted, because
                // FileWriter can create the file itself.
                logFile.createNewFile();
            } catch (IOException e) {
                LogUtils.e("Can not create file " + fileName + ": " + e.getMessage());
            }
        }
        try {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            LogUtils.e("Can not write into file " + fileName + ": " + e.getMessage());
        }
    }

    /**
     * Read JSON file from assets, and parse it into a HashMap
     *
     * @param context to access application assets
     * @param assetFileName
     * @return a map containing de data contained in the JSON file
     */
    public static Map<String, Object> readJSONFileFromAssetsAsMap(Context context, String assetFileName) {
        // Returns null on read or parse errors instead of throwing.
        try {
            InputStream is = context.getAssets().open(assetFileName);
            String configFileData = stringContent(is);
            JSONObject jsonData = new JSONObject(configFileData);
            return JSONUtils.jsonObjectToMap(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("Can not read assets file " + assetFileName + ": " + e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("Can not read assets file " + assetFileName + ": " + e.getMessage());
        }
        return null;
    }

    /**
     * Read JSON file from file, and parse it into a HashMap
     *
     * @param context to access application assets
     * @param file
     * @return a map containing de data contained in the JSON file
     */
    public static Map<String, Object> readJSONFileFromFileAsMap(Context context, File file) {
        // context is not used; a missing or invalid file gives null.
        try {
            InputStream is = new FileInputStream(file);
            String configFileData = stringContent(is);
            JSONObject jsonData = new JSONObject(configFileData);
            return JSONUtils.jsonObjectToMap(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("Can not read assets file " + file.getAbsolutePath() + ": " + e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("Can not read assets file " + file.getAbsolutePath() + ": " + e.getMessage());
        }
        return null;
    }

    // TODO Use actual tree
    public static void printDirectory(File target, boolean decodeFilenames){
        LogUtils.d(TAG, "#############################################################################");
        LogUtils.d(TAG, "# "+target.getAbsolutePath());
        LogUtils.d(TAG, "#############################################################################");
        FileUtils.printDirectory(target, 0, decodeFilenames);
    }
    /**
     * Indents two spaces per depth level. A null target stands for a directory whose listing could
     * not be read.
     */
    private static void printDirectory(File target, int depth, boolean decodeFilenames){
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<depth; i++) sb.append("  ");

        if(target==null){
            sb.append("|- Empty folder");
            LogUtils.d(TAG, sb.toString());
            return;
        }

        sb.append("|- ");
        if(decodeFilenames) sb.append(target.getName());
        else sb.append(target.getName());
        LogUtils.d(TAG, sb.toString());

        if(target.isDirectory()){
            File[] files = target.listFiles();
            if(files==null){
                printDirectory(null, depth+1, decodeFilenames);
            } else {
                for(File item : files){
                    printDirectory(item, depth+1, decodeFilenames);
                }
            }

        }

    }

    /**
     * Return the filename without the extension
     * @param fileName
     * @return
     */
    public static String fileWithoutExtension(String fileName) {
        // Returns "" for null and for names that start with their only dot, and a name without a
        // dot as it is. For example "a.b.txt" gives "a.b", "README" gives "README" and ".hidden"
        // gives "".
        if (fileName == null) {
            return "";
        } else {
            int dotPosition = fileName.lastIndexOf('.');
            if (dotPosition != -1 && dotPosition != 0) {
                return fileName.substring(0, dotPosition);
            } else {
                return dotPosition == -1 ? fileName : "";
            }
        }
    }

    /**
     * Return the filename without the extension
     * @param file
     * @return
     */
    public static String fileWithoutExtension(File file) {
        // Works on the full path, so the directory part is kept. A dot in a directory name counts
        // too: "dir.v/file" gives "dir".
        return fileWithoutExtension(file.getPath());
    }

    /**
     * Return the extension only
     * @param fileName
     * @return
     */
    public static String fileExtension(String fileName) {
        if (fileName == null) {
            return "";
        } else {
            int dotPosition = fileName.lastIndexOf('.');
            // Returns "" when there is no dot or the dot is the last character. For example
            // "archive.tar.gz" gives "gz" and "a." gives "".
            if (dotPosition != -1 && ( dotPosition+1 ) < fileName.length() ) {
                return fileName.substring(dotPosition + 1);
            } else {
                return "";
            }
        }
    }

    /**
     * Return the extension only
     * @param file
     * @return
     */
    public static String fileExtension(File file) {
        return fileExtension(file.getPath());
    }

    /**
     * Return the file basename from a full file path
     * @param fileName
     * @return
     */
    public static String fileBasename(String fileName) {
        if (fileName == null) {
            return "";
        } else {
            // A path ending in a separator gives "", for example "dir/" gives "". A path without a
            // separator is returned unchanged.
            int dirPathPosition = fileName.lastIndexOf(File.separator);
            if (dirPathPosition == -1 ) {
                return fileName;
            } else if ( ( dirPathPosition + 1 ) > fileName.length() ) {
                return "";
            } else {
                return fileName.substring(dirPathPosition + 1 );
            }
        }
    }

    /**
     * Return the file basename from a full file path
     * @param file
     * @return
     */
    public static String fileBasename(File file) {
        return fileBasename(file.getPath());
    }

    /**
     * Return the file containing directory path from a full file path
     *
     * Alternative to getParent
     *
     * @param fileName
     * @return
     */
    public static String fileDirname(String fileName) {
        if (fileName == null) {
            return "";
        } else {
            int dirPathPosition = fileName.lastIndexOf(File.separator);
            // A file directly under the root gives "" rather than the separator, for example
            // "/file" gives "".
            if (dirPathPosition == -1 || dirPathPosition == 0) {
                return "";
            } else {
                return fileName.substring(0, dirPathPosition );
            }
        }
    }

    /**
     * Return the file containing directory path from a full file path
     *
     * Alternative to getParent
     *
     * @param file
     * @return
     */
    public static String fileDirname(File file) {
        return fileDirname(file.getPath());
    }

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    /**
     * Transform HTTP to HTTPS URL
     * @param url
     * @return
     */
    public static String transformHttpToHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.startsWith(HTTP)) {
            return url.replace(HTTP, HTTPS);
        } else {
            return url;
        }
    }

    /**
     * Add suffix at the end of the filename, before the extension
     * @param fileName
     * @param suffix
     * @return
     */
    public static String addSuffixToFilename(String fileName, String suffix) {
        // For example ("photo.jpg", "_2") gives "photo_2.jpg" and ("photo", "_2") gives "photo_2".
        String extension = FileUtils.fileExtension(fileName);
        return FileUtils.fileWithoutExtension(fileName) + suffix + (extension.isEmpty() ? "" : "."  + extension);
    }

    /**
     * Create missing directories for files in a full file path
     * @param filePath
     */
    public static void createMissingFoldersIfNeeded(String filePath) {
        String filePathDirnameStr = FileUtils.fileDirname(filePath);
        // A path without a directory part creates nothing.
        if (!TextUtils.isEmpty(filePathDirnameStr)) {
            File filePathDirname = new File(filePathDirnameStr);
            if (!filePathDirname.exists()) {
                filePathDirname.mkdirs();
            }
        }
    }

    /**
     * Deletes all files and subdirectories under dir.
     * Returns true if all deletions were successful.
     * If a deletion fails, the method stops attempting to delete and returns false.
     */
    public static boolean deleteDir(File dir) {
        // A null dir returns false. A plain file skips the loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if ( children!=null && children.length>0) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    // Stops at the first failure, so some children may already be gone when false
                    // is returned.
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir != null && dir.delete();
    }

}
