package com.cylelix.lom.utils.typefaces;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class TypefaceDescription {
    /**
     * Four-character tag of the naming table looked up in the table directory; the comparison is
     * exact and case-sensitive.
     */
    private static final String NAME = "name";

    private String fileName = null;
    private String copyright = null;
    private String fontFamily = null;
    private String fontSubFamily = null;
    private String fontIdentifier = null;
    private String fontName = null;
    private String fontVersion = null;
    private String postscriptName = null;
    private String trademark = null;

    public TypefaceDescription(InputStream is) throws IOException {
        // Extraction depends on mark() and reset(), so a stream without mark support is wrapped in
        // a buffer first; the stream is read and closed before the constructor returns.
        extractMetas(is.markSupported() ? is : new BufferedInputStream(is));
    }

    public TypefaceDescription(File file) throws IOException {
        this(new FileInputStream(file));
    }

    public TypefaceDescription(String path) throws IOException {
        this(new File(path));
    }
    /// extractMetas
    ///----------------------------------
    private void extractMetas(InputStream is) throws IOException {
        try {
            DataInputStream dataStream = new DataInputStream(is);
            // Every later seek goes through reset() and skipBytes() from this mark, so the read
            // limit is left open to keep any table or string in the stream reachable.
            dataStream.mark(Integer.MAX_VALUE);

            // The 12-byte header is read as six shorts; only the two version halves are checked,
            // and the table count bounds the directory scan.
            short majorVersion = dataStream.readShort();
            short minorVersion = dataStream.readShort();
            short numTables    = dataStream.readShort();
            short searchRange  = dataStream.readShort();
            short entrySelector  = dataStream.readShort();
            short rangeShift  = dataStream.readShort();
            boolean foundName = false;

            // Version 1.0 spans the first four bytes as major 1, minor 0; any other value is
            // rejected before the directory is read.
            if (majorVersion != 1 || minorVersion != 0)
            {
                dataStream.close();
                throw new IOException("File format is incorrect. Must be True Type 1.0");
            }
            byte[] bytesRecord = new byte[4];
            int tableOffset = 0;
            // Each directory entry is 16 bytes: the tag and three ints. Scanning stops at the
            // first entry tagged name, keeping its offset from the start of the stream, and later
            // entries are never read.
            for(int i = 0; i < numTables; i++){
                dataStream.read(bytesRecord);   // table tag
                String tag = new String(bytesRecord, Charset.forName("US-ASCII"));
                int checkSum     = dataStream.readInt();
                int offset       = dataStream.readInt();
                int length       = dataStream.readInt();

                if (tag.equals(NAME)) {
                    tableOffset = offset;
                    foundName = true;
                    break;
                }
            }

            if (!foundName) {
                dataStream.close();
                throw new IOException("File format is incorrect. Must be True Type 1.0");
            }

            // Rewinding to the mark and then skipping makes every offset absolute from the stream
            // start, which is how the directory stores them.
            dataStream.reset();
            dataStream.skipBytes(tableOffset);

            short     formatSelector   = dataStream.readShort();
            short     numberOfRecords  = dataStream.readShort();
            short     offsetToString   = dataStream.readShort();
            // Records start after the table's six-byte header of three shorts, and each record is
            // six shorts, 12 bytes; with the table at 400, record 0 is at 406 and record 1 at 418.
            int   offsetToRecord   = tableOffset + 6;
            int found = 0;

            for (short i = 0; i < numberOfRecords; i++) {
                dataStream.reset();
                dataStream.skipBytes(offsetToRecord);
                short  platformID         = dataStream.readShort();
                short  encodingID         = dataStream.readShort();
                short  languageID         = dataStream.readShort(); 
                short  nameID             = dataStream.readShort();
                short  stringLength       = dataStream.readShort();
                short  offsetToStringName = dataStream.readShort();

                offsetToRecord += 12;

                // Only name IDs 0 through 7 map to a field; other IDs and empty strings are
                // skipped without reading any text.
                if(nameID <= 7 && stringLength > 0) {

                    dataStream.reset();
                    // String offsets are relative to the string area, which is itself relative to
                    // the table: a table at 400, a string area at 78 and an entry offset of 20
                    // read from byte 498.
                    int offset = tableOffset + offsetToString + offsetToStringName;
                    dataStream.skipBytes(offset);
                    byte[] bytesString = new byte[stringLength];
                    dataStream.read(bytesString);
                    String entry = new String(bytesString, Charset.forName("UTF-8"));
                    // Bytes are decoded as UTF-8 and NULs removed, so two-byte text whose high
                    // bytes are zero reduces to its single-byte characters; text that ends up
                    // empty is ignored.
                    entry = entry.replace("\0","").trim();
                    if (entry.length() > 0) {
                        switch (nameID) {
                            case 0:
                                // The first non-empty entry for each ID wins, so later records for
                                // other platforms or languages never replace it; found counts the
                                // fields filled so far.
                                if (copyright == null) {
                                    copyright = entry;
                                    found += 1;
                                }
                                break;
                            case 1:
                                if (fontFamily == null) {
                                    fontFamily = entry;
                                    found += 1;
                                }
                                break;
                            case 2:
                                if (fontSubFamily == null) {
                                    fontSubFamily = entry;
                                    found += 1;
                                }
                                break;
                            case 3:
                                if (fontIdentifier == null) {
                                    fontIdentifier = entry;
                                    found += 1;
                                }
                                break;
                            case 4:
                                if (fontName == null) {
                                    fontName = entry;
                                    found += 1;
                                }
                                break;
                            case 5:
                                if (fontVersion == null) {
                                    fontVersion = entry;
                                    found += 1;
                                }
                                break;
                            case 6:
                                if (postscriptName == null) {
                                    postscriptName = entry;
                                    found += 1;
                                }
                                break;
                            case 7:
                                if (trademark == null) {
                                    trademark = entry;
                                    found += 1;
                                }

                            default:
                                break;
                        }
                    }
                }
                dataStream.reset();
                // Once all eight fields are filled, the remaining records are not visited.
                if (found > 7) break;
            }

            dataStream.close();

        } catch (IOException e) {
            // IO failures are logged and rethrown to the constructor; any other exception is only
            // logged, so the object is still constructed with the fields read up to that point.
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /// getters
    ///----------------------------------
    public String getFileName() {
        return this.fileName;
    }
    public String getCopyright() {
        return copyright;
    }
    public String getFontFamily() {
        return fontFamily;
    }
    public String getFontSubFamily() {
        return fontSubFamily;
    }
    public String getFontIdentifier() {
        return fontIdentifier;
    }
    public String getFontName() {
        return fontName;
    }
    public String getFontVersion() {
        return fontVersion;
    }
    public String getPostscriptName() {
        return postscriptName;
    }
    public String getTrademark() {
        return trademark;
    }
}
