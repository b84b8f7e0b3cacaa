/*
 * Wraps a stored content block and implements BlockInterface so that views can read its text,
 * colours, video flags and training link. Configuration from a map first fills in a default type
 * and then converts the type string to its integer form and reads an optional image size.
 * Type-specific details such as the video flags or the training id are read from the block's value
 * map, and only when the block is of the matching type.
 */
package com.cylelix.lom.data.model.impl;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nicolasgoutaland.colorUtils.ColorUtils;
import com.cylelix.framework.utils.RectStringUtils;
import com.cylelix.framework.utils.StringUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.definition.AbstractBlock;
import com.cylelix.lom.data.model.realm.RealmBlock;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.markupParser.MarkupParser;
import com.cylelix.lom.utils.configuration.StyleManager;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Block extends AbstractBlock implements BlockInterface {

    private static final String IMAGE_SIZE_KEY = "imageSize";

    public Block(RealmBlock realmObject) {
        super(realmObject);
        // A block without a uid gets a random UUID, so each block ends up with an identifier even
        // when the source data gives none.
        if (TextUtils.isEmpty(getUid())) setUid(UUID.randomUUID().toString());
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        Map<String, Object> configuredMap = new HashMap<>(map);
        String type = (String) configuredMap.get("type");
        // A missing or whitespace-only type becomes TEXT. Example: a type of "  " is replaced by
        // TEXT's string value.
        if (type == null || type.trim().length() == 0){
            configuredMap.put("type", BlockType.TEXT.getValue());
        }
        return configuredMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // Non-breaking spaces are added to the stored text before it is rendered.
        setText(StringUtils.stringByAddingNonBreakingSpaceCharacters(getText()));

        // The stored type is the integer form of the type string. Example: TEXT's string value is
        // stored as TEXT's int value.
        setType(BlockType.fromString((String) map.get("type")).getIntValue());
        // The image size is optional; when it is present, width and height are each read as
        // doubles through ValuesUtils.
        Map<String, Object> imageSize = (Map<String, Object>) map.get(IMAGE_SIZE_KEY);
        if (imageSize != null){
            setImageWidth(ValuesUtils.doubleFromObject(imageSize.get("width")));
            setImageHeight(ValuesUtils.doubleFromObject(imageSize.get("height")));
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> configuredMap) {
    }

    @Override
    public SpannableString spannableText(){
        StyleManager styleManager;
        if (getCard() == null){
            styleManager = StyleManager.sharedInstance();
        } else {
            styleManager = StyleManager.styleManagerForSequence(getCard().getSequence());
        }
        String resolvedText = com.cylelix.lom.utils.StringUtils.resolvedStringPlaceholdersInContent(getText());
        return MarkupParser.INSTANCE.spannedString("sequence.cards.body.text", resolvedText, styleManager, false, null);
    }

    @Override
    public Rect backgroundInsetsValue(){
        return RectStringUtils.rectFromString(getBackgroundInsets());
    }

    @Override
    public BlockType blockType(){
        return BlockType.fromInteger(getType());
    }

    @Override
    public int getPictoColor(){
        return -1;
    }

    @Override
    public int getPictoRes(){
        return -1;
    }

    @Override
    public int backgroundColor(){
        // Parses the background string and falls back to android.R.color.transparent when it
        // cannot be read.
        return ColorUtils.representedColorWithDefault(getBackground(), android.R.color.transparent);
    }

    @Override
    public boolean hasSubtitles(){
        // Only checks that subtitles are present, not that they are non-empty.
        return getSubtitles() != null;
    }

    @Override
    public boolean is360Video() {
        if(this.blockType() == BlockType.VIDEO) {
            ArchivableMap videoModel = (ArchivableMap) this.getValue();
            if(videoModel != null) return ValuesUtils.booleanFromObject((videoModel.get("360")));
        }
        return false;
    }

    @Override
    public boolean is3DVideo(){
        if(this.blockType() == BlockType.VIDEO) {
            ArchivableMap videoModel = (ArchivableMap) this.getValue();
            if(videoModel != null) return ValuesUtils.booleanFromObject((videoModel.get("3d")));
        }
        return false;
    }

    @Override
    public String trainingDescription(){
        if(this.blockType() == BlockType.TRAINING) {
            ArchivableMap trainingModel = (ArchivableMap) this.getValue();
            if(trainingModel != null) return ValuesUtils.stringFromObject((trainingModel.get("description")));
        }
        return null;
    }

    @Override
    public String trainingID(){
        if(this.blockType() == BlockType.TRAINING) {
            ArchivableMap trainingModel = (ArchivableMap) this.getValue();
            if(trainingModel != null) return ValuesUtils.stringFromObject(trainingModel.get("trainingId"));
        }
        return null;
    }
}
