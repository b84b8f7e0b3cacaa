/*
 * Holds the data needed to show one content block (type, text, image, gap, background, action,
 * subtitles, image size and training info) and builds it in three ways: directly from values, by
 * copying another BlockInterface, or by parsing a key/value map. Text always goes through setText,
 * which resolves placeholders and turns markup into a styled SpannableString using the current
 * textStyleKey and the StyleManager, so the style key must be set before the text. A static
 * initializer registers an "open" action with BlocksActionsManager that casts the block to
 * BlockElement and runs the Action callback given through setBlockElementAction.
 */
package com.cylelix.lom.data.blockUtils;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nicolasgoutaland.colorUtils.ColorUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.RectStringUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.markupParser.MarkupParser;
import com.cylelix.lom.utils.SpannableUtils;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockElement implements BlockInterface {

    private static final String TAG = BlockElement.class.getSimpleName();

    /**
     * Callback run when the registered "open" action fires on this element; subclasses supply
     * execute().
     */
    public abstract static class Action {

        protected abstract void execute();
    }

    /**
     * Passed to MarkupParser whenever setText rebuilds spannableText.
     */
    private StyleManager styleManager;

    private BlockType blockType;
    private String file;
    private int position;
    private String image;
    private String text;
    private String textStyleKey;
    private String action;
    private boolean zoomable;
    private boolean right;
    /**
     * Archivable form of the map's "value" entry; stays null when extractTo fails.
     */
    private ArchivableObject value;
    /**
     * Stored as a double although the map parser and the factories supply ints;
     * CENTER_ELEMENT_GAP_VALUE (-1) marks a centering gap.
     */
    private double gap;
    private boolean fitWidth;
    private int backgroundColor;
    private Rect backgroundInsetsValue;
    private SpannableString spannableText;
    private String url;
    private ArchivableObject subtitles;
    /**
     * -1 means no picto; only pictoBlockElement assigns pictoRes and pictoColor.
     */
    private int pictoRes = -1;
    private int pictoColor = -1;
    private double imageWidth;
    private double imageHeight;
    private String uid;
    private String trainingDescription;
    private String trainingID;



    private boolean is360Video;
    private boolean is3dVideo;

    /**
     * Gap value that centerBlockElement gives a GAP element to mark it as a center element rather
     * than a sized gap.
     */
    public static final int CENTER_ELEMENT_GAP_VALUE = -1;

    //region Action
    public final static String BLOCK_ELEMENT_ACTION_CODE = "BlockElement.action";
    static {
        // Registered once, when the class is loaded. It casts the block to BlockElement, so
        // passing any other BlockInterface throws ClassCastException.
        BlocksActionsManager.Action open = new BlocksActionsManager.Action(){
            @Override
            public void executeAction(Context context, BlockInterface blockElement, AssetsManager assetsManager) {
                ((BlockElement)blockElement).executeAction();
            }

            @Override
            public String actionCode() {
                return BlockElement.BLOCK_ELEMENT_ACTION_CODE;
            }

            @Override
            public String getDefaultLocaKey(Context context, BlockInterface blockInterface) {
                // Same loca key for every block, whatever its content.
                return "globals.open";
            }

            @Override
            public String getStyleKey(Context context, BlockInterface object) {
                return "button";
            }

            @Override
            public int getPicto(Context context, BlockInterface object) {
                return 0;
            }

        };
        // The action is known to BlocksActionsManager only after BlockElement has been loaded,
        // since this runs in a static initializer.
        BlocksActionsManager.INSTANCE.registerAction(open);
    }
    /**
     * Null until setBlockElementAction is called; executeAction dereferences it, so firing the
     * open action first throws NullPointerException.
     */
    private Action blockElementAction;
    //endregion

    //region Initializers
    private BlockElement(BlockType type, StyleManager styleManager) {
        this.blockType = type;

        this.styleManager = styleManager;
    }

    public static BlockElement blockElement(BlockType type, StyleManager styleManager){
        return new BlockElement(type, styleManager);
    }

    /**
     * Yields a GAP element whose gap is -1, e.g. getGap() returns -1.0.
     */
    public static BlockElement centerBlockElement(StyleManager styleManager){
        return gapBlockElement(CENTER_ELEMENT_GAP_VALUE, styleManager);
    }

    public static BlockElement imageBlockElement(String image, StyleManager styleManager) {
        BlockElement result = new BlockElement(BlockType.IMAGE, styleManager);
        result.image = image;
        return result;
    }

    /**
     * Width and height arrive as ints and are widened to double; the type is IMAGE but image stays
     * null, so the picto fields are what identify this element.
     */
    public static BlockElement pictoBlockElement(int pictoRes, int color, int width, int height, StyleManager styleManager) {
        BlockElement result = new BlockElement(BlockType.IMAGE, styleManager);
        result.pictoRes = pictoRes;
        result.pictoColor = color;
        result.imageHeight = height;
        result.imageWidth = width;
        return result;
    }

    public static BlockElement textBlockElement(String text, StyleManager styleManager) {
        BlockElement result = new BlockElement(BlockType.TEXT, styleManager);
        result.setText(text);
        return result;
    }

    /**
     * The style key is set before the text because setText reads textStyleKey while building
     * spannableText; in the other order the text would be styled with a null key.
     */
    public static BlockElement textBlockElement(String text, String textStyleKey, StyleManager styleManager) {
        BlockElement result = new BlockElement(BlockType.TEXT, styleManager);
        result.setTextStyleKey(textStyleKey);
        result.setText(text);
        return result;
    }


    public static BlockElement gapBlockElement(int gapValue, StyleManager styleManager) {
        BlockElement result = new BlockElement(BlockType.GAP, styleManager);
        result.gap = gapValue;
        return result;
    }



    public static BlockElement separatorBlockElement(int color, StyleManager styleManager) {
        BlockElement result = new BlockElement(BlockType.SEPARATOR, styleManager);
        result.setBackgroundColor(color);
        return result;
    }
    //endregion

    //region Initializers from blocks
    public static BlockElement blockElementFromBlock(BlockInterface block, StyleManager styleManager) {
        return blockElementFromBlock(block, null, styleManager);
    }

    /**
     * Copies the block's fields and sets the text last so the spannable uses the given
     * textStyleKey. Image size and picto fields aren't copied and keep their defaults.
     */
    public static BlockElement blockElementFromBlock(BlockInterface block, String textStyleKey, StyleManager styleManager) {
        BlockElement result = new BlockElement(block.blockType(), styleManager);
        result.textStyleKey = textStyleKey;
        result.uid = block.getUid();
        result.file = block.getFile();
        result.position = block.getPosition();
        result.zoomable = block.isZoomable();
        result.right = block.isRight();
        result.value = block.getValue();
        result.image = block.getImage();
        result.gap = block.getGap();
        result.fitWidth = block.isFitWidth();
        result.action = block.getAction();
        result.backgroundColor = block.backgroundColor();
        result.backgroundInsetsValue = block.backgroundInsetsValue();
        result.url = block.getUrl();
        result.subtitles = block.getSubtitles();
        result.trainingID = block.trainingID();
        result.trainingDescription = block.trainingDescription();
        // Set text to display
        result.setText(block.getText());

        return result;
    }

    /**
     * Builds one element per map, in list order; an empty list gives an empty result.
     */
    public static List<BlockElement> blockElementArrayList(List<Map<String, Object>> info, String textStyleKey, StyleManager styleManager){
        List<BlockElement> result = new ArrayList<BlockElement>();
        for (Map<String, Object> blockInfo : info) {
            result.add(blockElementFromMap(blockInfo, textStyleKey, styleManager));
        }
        return result;
    }
    //endregion

    //region Initializers from map
    public static BlockElement blockElementFromMap(Map<String, Object> info, StyleManager styleManager){
        return blockElementFromMap(info, null, styleManager);
    }

    /**
     * Each key is applied only when its value is non-null, so absent keys leave defaults. The
     * "type" entry is cast to String, so a value of another type throws ClassCastException. The
     * style key is set first because setText below depends on it.
     */
    public static BlockElement blockElementFromMap(Map<String, Object> info, String textStyleKey, StyleManager styleManager){
        BlockElement result = new BlockElement(BlockType.fromString((String) info.get("type")), styleManager);
        result.setTextStyleKey(textStyleKey);
        if (info.get("file") != null) {
            result.file = ValuesUtils.stringFromObject(info.get("file"));
        }
        if (info.get("order") != null) {
            // The "order" key feeds position.
            result.position = ValuesUtils.integerFromObject(info.get("order"));
        }
        if (info.get("zoomable") != null) {
            result.zoomable = ValuesUtils.booleanFromObject(info.get("zoomable"));
        }
        if (info.get("right") != null) {
            result.right = ValuesUtils.booleanFromObject(info.get("right"));
        }
        if (info.get("fitWidth") != null) {
            result.fitWidth = ValuesUtils.booleanFromObject(info.get("fitWidth"));
        }
        if (info.get("image") != null) {
            result.image = ValuesUtils.stringFromObject(info.get("image"));
        }
        if (info.get("gap") != null) {
            result.gap = ValuesUtils.integerFromObject(info.get("gap"));
        }
        if (info.get("action") != null) {
            result.action = ValuesUtils.stringFromObject(info.get("action"));
        }
        if (info.get("url") != null) {
            result.url = ValuesUtils.stringFromObject(info.get("url"));
        }
        if (info.get("background") != null) {
            // The raw entry is cast to String before it is turned into a color int.
            result.backgroundColor = ColorUtils.representedColorProtected((String)info.get("background"));
        }
        if (info.get("id") != null) {
            result.uid = ValuesUtils.stringFromObject(info.get("id"));
        }
        if (info.get("backgroundInsets") != null) {
            // Parsed from its string form into a Rect.
            result.backgroundInsetsValue = RectStringUtils.rectFromString((String) info.get("backgroundInsets"));
        }
        if (info.get("text") != null) {
            result.setText(ValuesUtils.stringFromObject(info.get("text")));
        }
        if (info.get("value") != null) {
            // Converted through extractTo; a failed conversion stores null rather than throwing.
            result.value = extractTo("value", info);
        }
        if (info.get("subtitles") != null) {
            result.subtitles = extractTo("subtitles", info);
        }


        // imageSizes

        Map<String, Object> imageSize = (Map<String, Object>)info.get("imageSize");
        // "imageSize" must be a Map, since the cast above throws ClassCastException for any other
        // non-null type; width and height are read as integers and stored as doubles.
        if(imageSize != null){

            if(imageSize.get("width") != null){
                result.imageWidth = ValuesUtils.integerFromObject(imageSize.get("width"));
            }
            if(imageSize.get("height") != null){
                result.imageHeight = ValuesUtils.integerFromObject(imageSize.get("height"));
            }

        }


        // trainingVariation

        Map<String, Object> valueContent = (Map<String, Object>)info.get("value");
        // "value" is read a second time, raw, to pull training info. For example {"value":
        // {"trainingId": "t1", "description": "d"}} sets trainingID "t1" and trainingDescription
        // "d". A non-Map value throws ClassCastException at the cast above.
        if(valueContent != null){


            if(valueContent.get("description") != null){
                result.trainingDescription = ValuesUtils.stringFromObject(valueContent.get("description"));
            }
            if(valueContent.get("trainingId") != null){
                result.trainingID = ValuesUtils.stringFromObject(valueContent.get("trainingId"));
            }

        }

        return result;
    }

    /**
     * Converts the JSON-style entry to plain Java objects, then to an ArchivableObject. Any
     * exception is logged at debug level with the key and the whole map, and null is returned.
     */
    private static ArchivableObject extractTo(String key, Map<String, Object> input) {
        try {
            return ObjectArchiver.makeObjectArchivable(JSONUtils.jsonObjectToJavaObject(input.get(key)));
        } catch (Exception e) {
            LogUtils.d(TAG, "extractTo failed for key " + key + " on map " + input);
            return null;
        }
    }
    //endregion

    //region BlocksInterface and getters
    private void executeAction(){
        this.blockElementAction.execute();
    }

    @Override
    public BlockType blockType() {
        return blockType;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    /**
     * A null or empty input gives text "" and an empty spannable. Otherwise placeholders are
     * resolved first, and the resolved text is parsed as markup with the current textStyleKey and
     * trimmed. Changing textStyleKey later doesn't rebuild it.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            this.text = "";
            this.spannableText = new SpannableString("");
        } else {
            this.text = StringUtils.resolvedStringPlaceholdersInContent(text);
            this.spannableText = SpannableString.valueOf(SpannableUtils.trimSpannable(MarkupParser.INSTANCE.spannedString(this.textStyleKey, this.text, styleManager, false,null)));
        }
    }

    /**
     * Only stores the key; spannableText keeps the styling from the last setText call.
     */
    public void setTextStyleKey(String textStyleKey) {
        this.textStyleKey = textStyleKey;
    }

    public boolean isZoomable() {
        return zoomable;
    }
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public ArchivableObject getValue() {
        return value;
    }

    public void setValue(ArchivableObject value) {
        this.value = value;
    }


    public double getGap() {
        return gap;
    }

    public void setGap(double gap) {
        this.gap = gap;
    }

    public boolean isFitWidth() {
        return fitWidth;
    }

    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    public int backgroundColor(){
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Null when setText was never called, as with image, gap, separator and plain blockElement
     * factories, or a map with no "text".
     */
    public SpannableString spannableText(){
        return this.spannableText;
    }

    public Rect backgroundInsetsValue() {
        return backgroundInsetsValue;
    }

    public void setBackgroundInsetsValue(Rect backgroundInsetsValue) {
        this.backgroundInsetsValue = backgroundInsetsValue;
    }

    public String getAction() {
        return action;
    }

    public String getUrl(){
        return this.url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBlockElementAction(Action blockElementAction) {
        this.blockElementAction = blockElementAction;
    }

    public Action getBlockElementAction() {
        return blockElementAction;
    }

    public String getUid(){
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArchivableObject getSubtitles(){
        return this.subtitles;
    }

    public void setSubtitles(ArchivableObject subtitles) {
        this.subtitles = subtitles;
    }

    /**
     * For map input, true only when "subtitles" was present and extractTo succeeded.
     */
    public boolean hasSubtitles() {
        return subtitles != null;
    }

    /**
     * Filled from value.description by the map parser, or copied by blockElementFromBlock.
     */
    public String trainingDescription() { return trainingDescription; }

    public String trainingID() { return trainingID; }

    /**
     * 0 unless set through imageSize, the picto factory or the setter.
     */
    public double getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(double imageWidth) {
        this.imageWidth = imageWidth;
    }

    public double getImageHeight() {
        return imageHeight;
    }

    /**
     * -1 for elements not built by pictoBlockElement.
     */
    public int getPictoRes() {
        return pictoRes;
    }

    public int getPictoColor() {
        return pictoColor;
    }

    public void setImageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
    }

    public boolean is360Video() {
        return is360Video;
    }

    public boolean is3DVideo() {
        return is3dVideo;
    }

    //endregion
}
