/*
 * Wraps a RealmMessage record, passing each attribute straight through, and fills it from an
 * incoming map whose keys differ from the attribute names, for example "data" for content and
 * "link" for url. Content is kept in the record as the string produced by ObjectArchiver. The
 * decoded object is cached in the wrapper, so getContent unarchives only while that cache is null.
 * compareTo orders messages by date, newest first.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.impl.Message;
import com.cylelix.lom.data.model.realm.RealmMessage;

import java.util.Date;
import java.util.Map;

public abstract class AbstractMessage extends RootObject
{
	// Model keys
	public static final String TRAINING_UID_KEY = "trainingId";
	public static final String AUTHOR_KEY = "author";
	public static final String CONTENT_KEY = "data";
	public static final String URL_KEY = "link";
	public static final String UID_KEY = "id";
	public static final String LONG_TEXT_KEY = "longText";
	public static final String AVATAR_IMAGE_KEY = "avatar";
	public static final String COVER_IMAGE_KEY = "image";
	public static final String SHORT_TEXT_KEY = "shortText";
	public static final String DATE_KEY = "timestamp";
	public static final String FEATURED_KEY = "featured";
	public static final String READ_KEY = "read";
	public static final String TYPE_KEY = "type";

	// Entity Name
	public static final String ENTITY_NAME = "Message";
	public static final Class REALM_CLASS = RealmMessage.class;




	// Attributes
	public static final String TRAINING_UID_ATTRIBUTE = "trainingUid";
	public static final String AUTHOR_ATTRIBUTE = "author";
	public static final String CONTENT_ATTRIBUTE = "content";
	public static final String URL_ATTRIBUTE = "url";
	public static final String UID_ATTRIBUTE = "uid";
	public static final String LONG_TEXT_ATTRIBUTE = "longText";
	public static final String AVATAR_IMAGE_ATTRIBUTE = "avatarImage";
	public static final String COVER_IMAGE_ATTRIBUTE = "coverImage";
	public static final String SHORT_TEXT_ATTRIBUTE = "shortText";
	public static final String DATE_ATTRIBUTE = "date";
	public static final String FEATURED_ATTRIBUTE = "featured";
	public static final String READ_ATTRIBUTE = "read";
	public static final String TYPE_ATTRIBUTE = "type";


	protected RealmMessage realmObject;

	/**
	 * Decoded content. setContent fills it, or the first getContent does. It is not refreshed from
	 * the record once set, so content changed other than through setContent is not seen here.
	 */
	protected ArchivableObject cachedContent;
	protected AbstractMessage(RealmMessage realmObject)
	{
		this.realmObject = realmObject;
	}


	@Override
	public void configureWithDefaultValues()
	{
		// The date is given no default here, and compareTo needs one.
		setFeatured(false);
		setRead(false);
		setType(0);
	}

	@Override
	public void updateWithMap(Map<String, Object> dict)
	{
		// Absent or null keys leave fields unchanged; date, featured, read and type are not taken
		// from the map here, so they keep their defaults or earlier values.
		Object trainingUidObject =  dict.get(TRAINING_UID_KEY);
		if (trainingUidObject != null)
		{
			setTrainingUid(ValuesUtils.stringFromObject(trainingUidObject));
		}

		Object authorObject =  dict.get(AUTHOR_KEY);
		if (authorObject != null)
		{
			setAuthor(ValuesUtils.stringFromObject(authorObject));
		}

		Object contentObject =  dict.get(CONTENT_KEY);
		if (contentObject != null)
		{
			// The raw map value is first wrapped by makeObjectArchivable, then setContent both
			// archives it into the record and caches it.
			setContent(ObjectArchiver.makeObjectArchivable(contentObject));
		}

		Object urlObject =  dict.get(URL_KEY);
		if (urlObject != null)
		{
			setUrl(ValuesUtils.stringFromObject(urlObject));
		}

		Object uidObject =  dict.get(UID_KEY);
		if (uidObject != null)
		{
			setUid(ValuesUtils.stringFromObject(uidObject));
		}

		Object longTextObject =  dict.get(LONG_TEXT_KEY);
		if (longTextObject != null)
		{
			setLongText(ValuesUtils.stringFromObject(longTextObject));
		}

		Object avatarImageObject =  dict.get(AVATAR_IMAGE_KEY);
		if (avatarImageObject != null)
		{
			setAvatarImage(ValuesUtils.stringFromObject(avatarImageObject));
		}

		Object coverImageObject =  dict.get(COVER_IMAGE_KEY);
		if (coverImageObject != null)
		{
			setCoverImage(ValuesUtils.stringFromObject(coverImageObject));
		}

		Object shortTextObject =  dict.get(SHORT_TEXT_KEY);
		if (shortTextObject != null)
		{
			setShortText(ValuesUtils.stringFromObject(shortTextObject));
		}

	}

	@Override
	public Map<String, Object> convertToMap()
	{
		return null;
	}

	public int compareTo(Message another)
	{
		// Both dates must be non-null, or this throws NullPointerException.
		int result = getDate().compareTo(another.getDate());

		if (result != 0)
		{
			// Example: this message dated before the other gives -1 from Date.compareTo, negated
			// to 1, so it sorts after the newer one. Equal dates stay 0.
			result = result * -1; // descending sort
		}

		return result;
	}

	@Override
	public void delete() 
	{
		// Messages hold no relationships in this class, so nothing is unlinked before deletion.
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid()
	{
		return realmObject.isValid();
	}

	// Getter Methods
	public Date getDate()
	{
		return realmObject.getDate();
	}

	public String getTrainingUid()
	{
		return realmObject.getTrainingUid();
	}

	public boolean isFeatured()
	{
		return realmObject.isFeatured();
	}

	public boolean isRead()
	{
		return realmObject.isRead();
	}

	public String getAuthor()
	{
		return realmObject.getAuthor();
	}

	public int getType()
	{
		return realmObject.getType();
	}

	public ArchivableObject getContent()
	{
		// Decoding happens once per cached value; after setContent(null) the cache is null again,
		// so the next read decodes from the record.
		if (cachedContent == null)
		{
			cachedContent = ObjectArchiver.unarchiveObject(realmObject.getContent());
		}
		return cachedContent;
	}


	public String getUrl()
	{
		return realmObject.getUrl();
	}

	@Override
	public String getUid()
	{
		return realmObject.getUid();
	}

	public String getLongText()
	{
		return realmObject.getLongText();
	}

	public String getAvatarImage()
	{
		return realmObject.getAvatarImage();
	}

	public String getCoverImage()
	{
		return realmObject.getCoverImage();
	}

	public String getShortText()
	{
		return realmObject.getShortText();
	}


	// Setter Methods
	public void setDate(Date value)
	{
		realmObject.setDate(value);
	}

	public void setTrainingUid(String value)
	{
		realmObject.setTrainingUid(value);
	}

	public void setFeatured(boolean value)
	{
		realmObject.setFeatured(value);
	}

	public void setRead(boolean value)
	{
		realmObject.setRead(value);
	}

	public void setAuthor(String value)
	{
		realmObject.setAuthor(value);
	}

	public void setType(int value)
	{
		realmObject.setType(value);
	}

	public void setContent(ArchivableObject value)
	{
		if (value == null)
		{
			// An empty string is stored in place of null, and the cache is dropped so reads go
			// back to the record.
			realmObject.setContent("");
			cachedContent = null;
		}
		else
		{
			// The cache holds the caller's object itself. Later changes to it show in getContent
			// but reach the record only when setContent is called again.
			cachedContent = value;
			realmObject.setContent(ObjectArchiver.archiveObject(value));
		}
	}


	public void setUrl(String value)
	{
		realmObject.setUrl(value);
	}

	public void setUid(String value)
	{
		realmObject.setUid(value);
	}

	public void setLongText(String value)
	{
		realmObject.setLongText(value);
	}

	public void setAvatarImage(String value)
	{
		realmObject.setAvatarImage(value);
	}

	public void setCoverImage(String value)
	{
		realmObject.setCoverImage(value);
	}

	public void setShortText(String value)
	{
		realmObject.setShortText(value);
	}

}
