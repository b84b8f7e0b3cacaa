/*
 * Persistent Realm model for one block of content linked to a RealmCard. It carries text, value,
 * url, file and action strings, an image with double width and height, subtitles, background and
 * background-insets strings, three layout flags, a gap, an integer type and a position. Every
 * public accessor forwards to a realmGet$/realmSet$ method rather than touching the field. On a
 * new instance those methods read and write the fields below; in a managed proxy subclass created
 * by Realm they are overridden to read and write the database row.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The generated proxy interface declares the realmGet$/realmSet$ pairs that Realm's proxy subclass
 * overrides to back this block with stored data.
 */
public class RealmBlock extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmBlockRealmProxyInterface {

    /**
     * Width and height are stored separately and both start at 0.0, so a ratio taken from an unset
     * block is 0.0 / 0.0, which is NaN in Java rather than an exception.
     */
    private double imageWidth;
    private String image;
    private String subtitles;
    /**
     * fitWidth, right and zoomable are independent flags that each default to false; no
     * combination is rejected here.
     */
    private boolean fitWidth;
    private boolean right;
    /**
     * A raw int whose values are given no meaning in this class; a new block reads 0.
     */
    private int type;
    private double imageHeight;
    private String url;
    private String uid;
    private String file;
    private String background;
    /**
     * A double spacing value that starts at 0.0 and has no unit or range enforced here.
     */
    private double gap;
    private boolean zoomable;
    private String action;
    /**
     * Link to the card this block is attached to; it is null on a new block until setCard is
     * called.
     */
    private RealmCard card;
    /**
     * Defaults to 0 like type, so blocks created without setPosition all share position 0 and
     * cannot be told apart by order.
     */
    private int position;
    private String text;
    /**
     * Kept as a single string; this class does not parse or validate its contents.
     */
    private String backgroundInsets;
    private String value;

    public RealmBlock() {
        // Managed proxies need their Realm context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public double getImageWidth() {
        return realmGet$imageWidth();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getSubtitles() {
        return realmGet$subtitles();
    }

    /**
     * The boolean getters use the is- prefix but still go through realmGet$, so a managed block
     * reports the stored flag rather than the field.
     */
    public boolean isFitWidth() {
        return realmGet$fitWidth();
    }

    public boolean isRight() {
        return realmGet$right();
    }

    public int getType() {
        return realmGet$type();
    }

    public double getImageHeight() {
        return realmGet$imageHeight();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public String getFile() {
        return realmGet$file();
    }

    public String getBackground() {
        return realmGet$background();
    }

    public double getGap() {
        return realmGet$gap();
    }

    public boolean isZoomable() {
        return realmGet$zoomable();
    }

    public String getAction() {
        return realmGet$action();
    }

    public int getPosition() {
        return realmGet$position();
    }

    public String getText() {
        return realmGet$text();
    }

    public String getBackgroundInsets() {
        return realmGet$backgroundInsets();
    }

    public String getValue() {
        return realmGet$value();
    }

    /**
     * Returns the linked card through the proxy accessor, so a managed block yields the card Realm
     * resolves for this row, or null when no card is set.
     */
    public RealmCard getCard() {
        return realmGet$card();
    }

    /**
     * Setters go through realmSet$ so a managed proxy can write to the database; on a plain block
     * they only assign the field.
     */
    public void setImageWidth(double imageWidth) {
        realmSet$imageWidth(imageWidth);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setSubtitles(String subtitles) {
        realmSet$subtitles(subtitles);
    }

    public void setFitWidth(boolean fitWidth) {
        realmSet$fitWidth(fitWidth);
    }

    public void setRight(boolean right) {
        realmSet$right(right);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setImageHeight(double imageHeight) {
        realmSet$imageHeight(imageHeight);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setFile(String file) {
        realmSet$file(file);
    }

    public void setBackground(String background) {
        realmSet$background(background);
    }

    public void setGap(double gap) {
        realmSet$gap(gap);
    }

    public void setZoomable(boolean zoomable) {
        realmSet$zoomable(zoomable);
    }

    public void setAction(String action) {
        realmSet$action(action);
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public void setBackgroundInsets(String backgroundInsets) {
        realmSet$backgroundInsets(backgroundInsets);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    /**
     * Assigning the card through realmSet$card lets a managed proxy record the link instead of
     * only holding a Java reference.
     */
    public void setCard(RealmCard card) {
        realmSet$card(card);
    }

    /**
     * Field readers for the unmanaged case; Realm's proxy overrides every one, so on a managed
     * block the values below are not consulted.
     */
    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$background() {
        return background;
    }

    @Override
    public String realmGet$backgroundInsets() {
        return backgroundInsets;
    }

    @Override
    public RealmCard realmGet$card() {
        return card;
    }

    @Override
    public String realmGet$file() {
        return file;
    }

    @Override
    public boolean realmGet$fitWidth() {
        return fitWidth;
    }

    @Override
    public double realmGet$gap() {
        return gap;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public double realmGet$imageHeight() {
        return imageHeight;
    }

    @Override
    public double realmGet$imageWidth() {
        return imageWidth;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public boolean realmGet$right() {
        return right;
    }

    @Override
    public String realmGet$subtitles() {
        return subtitles;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public boolean realmGet$zoomable() {
        return zoomable;
    }

    /**
     * Field writers for the unmanaged case; each assigns the argument as given, including null
     * strings and a null card.
     */
    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$background(String background) {
        this.background = background;
    }

    @Override
    public void realmSet$backgroundInsets(String backgroundInsets) {
        this.backgroundInsets = backgroundInsets;
    }

    @Override
    public void realmSet$card(RealmCard card) {
        this.card = card;
    }

    @Override
    public void realmSet$file(String file) {
        this.file = file;
    }

    @Override
    public void realmSet$fitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    @Override
    public void realmSet$gap(double gap) {
        this.gap = gap;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$imageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void realmSet$imageWidth(double imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$right(boolean right) {
        this.right = right;
    }

    @Override
    public void realmSet$subtitles(String subtitles) {
        this.subtitles = subtitles;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    /**
     * The last writer works like the rest: on a managed proxy the override stores the flag in the
     * row, and this field stays untouched.
     */
    @Override
    public void realmSet$zoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
