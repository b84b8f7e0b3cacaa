/*
 * Describes one subtitle file for the video player: its locale code, display name, a filename or
 * URL, an optional training ID, and a derived ID the player uses as the subtitle track's format
 * ID. Instances come from the constructor or from archived maps through listFromArchive. They pass
 * between screens as Parcelables, and getUri turns the filename into a remote or local URI.
 */
package com.cylelix.lom.players.video;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.serverConnection.ServerURLBuilder;

import java.util.ArrayList;
import java.util.List;

public class Subtitle implements Parcelable {

    private String localeCode;
    private String localeName;
    private String filename;
    private String trainingID;
    private String generatedID;

    private static final String LANGUAGE_CODE_KEY = "languageCode";

    public Subtitle(String localeCode, String localeName, String filename, String trainingID) {
        this.localeCode = localeCode;
        this.localeName = localeName;
        this.filename = filename;
        this.trainingID = trainingID;

        // Built from locale and training, so a null training gives, for example, TOM-fr-null, and
        // two subtitles with the same language and training share an ID.
        this.generatedID = "TOM-" + localeCode + "-" + trainingID;
    }

    public static List<Subtitle> listFromArchive(ArchivableList<ArchivableMap<String>> subtitles) {
        List<Subtitle> list = new ArrayList<>();
        for (ArchivableMap<String> subtitleItem : subtitles) {
            String languageCode = subtitleItem.get(LANGUAGE_CODE_KEY);
            String filename = subtitleItem.get("file");
            // Entries without a file key are skipped.
            if (filename != null) {
                // Relative names are resolved against the web-service base URL as a single encoded
                // path segment, so the stored filename becomes an absolute http or https URL.
                if (!filename.startsWith("http")) {
                    filename = ServerURLBuilder.wsBaseURL("api/v3").newBuilder().addPathSegment(filename).build().toString();
                }
                // The language code doubles as display name and the training ID is null, so getUri
                // for these returns at the URL branch.
                list.add(new Subtitle(languageCode, languageCode, filename, null));
            }
        }
        return list;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getLocaleName() {
        return localeName;
    }

    public String getGeneratedID() {
        return generatedID;
    }

    public Uri getUri() {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        // Matches both http and https.
        if (filename.startsWith("http")) {
            return Uri.parse(filename);
        }
        // Any other name is a local file, resolved by the shared assets manager without a training
        // and by that training's own manager otherwise.
        if (trainingID == null) {
            return Uri.fromFile(AssetsManager.Companion.sharedInstance().fileDescriptorForFile(filename));
        }
        return Uri.fromFile(AssetsManager.Companion.forID(trainingID).fileDescriptorForFile(filename));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor, which reads the same five strings back in
        // this order; the generated ID is written as is rather than rebuilt.
        dest.writeString(this.localeCode);
        dest.writeString(this.localeName);
        dest.writeString(this.filename);
        dest.writeString(this.trainingID);
        dest.writeString(this.generatedID);
    }

    /**
     * Returns the display name, which may be null.
     */
    public String toString() {
        return localeName;
    }

    protected Subtitle(Parcel in) {
        this.localeCode = in.readString();
        this.localeName = in.readString();
        this.filename = in.readString();
        this.trainingID = in.readString();
        this.generatedID = in.readString();
    }

    public static final Creator<Subtitle> CREATOR = new Creator<Subtitle>() {
        @Override
        public Subtitle createFromParcel(Parcel source) {
            return new Subtitle(source);
        }

        @Override
        public Subtitle[] newArray(int size) {
            return new Subtitle[size];
        }
    };
}
