/*
 * Loads each font file listed in the asset fonts folder as an Android Typeface and indexes it by
 * the PostScript name read from that file's naming table. It then attaches optional bold and
 * italic substitute names taken from the style configuration. initialize must run before
 * sharedInstance returns anything but null, and construction needs AssetsManager and StyleManager
 * ready. Every lookup method reads the maps filled during construction: by name, by file, by
 * trait, and back from a Typeface to its name.
 */
package com.cylelix.lom.utils.typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypefacesManager {
	
	//region Fields
	///////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////

	private static final String TAG = "TypefacesManager";
    private static final String FONTS_FOLDER = "fonts/";
	private static final String SHARED_FOLDER = "shared/";
    private static final String BOLD_KEY = "bold";
    private static final String ITALIC_KEY = "italic";

	/**
	 * Null until initialize is called; each call replaces it with a freshly loaded manager.
	 */
	private static TypefacesManager sharedInstance;
	
	private Map<String, Typeface> mapTypefaces = new HashMap<>();
	private Map<Typeface, String> mapNames = new HashMap<>();
	private Map<String, String> mapTypefacesFiles = new HashMap<>();
	/**
	 * Per PostScript name, optional bold and italic keys, each holding another PostScript name to
	 * substitute.
	 */
	private Map<String, Map<String, String>> mapTraits = new HashMap<>();
	
	//endregion	
	
	//region Init
	///////////////////////////////////////////////////
	// Init
	///////////////////////////////////////////////////
	
	public static TypefacesManager sharedInstance() {
		return sharedInstance;
	}
	
	public static void initialize(Context context) {
		sharedInstance = new TypefacesManager(context);
	}
	
	private TypefacesManager(Context context)
	{
		try
		{
			// A failure here is only logged, leaving a manager with whatever maps were filled
			// before it.
			registerTypefaces(context, AssetsManager.Companion.sharedInstance().filesAtPath(FONTS_FOLDER));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void registerTypefaces(Context context, List<String> typefacesFiles)
	{
		LogUtils.d(TAG, "Registering typefaces :");
		
		for (String s : typefacesFiles)
		{
			try
			{
				// The descriptor reads from the asset stream, while the Typeface loads from the
				// shared folder under the same file name; a file failing either step is logged and
				// skipped. Files with the same PostScript name overwrite each other, and the last
				// one is kept.
				TypefaceDescription desc = new TypefaceDescription(AssetsManager.Companion.sharedInstance().inputStreamForFile(s));
				Typeface typeface = Typeface.createFromAsset(context.getAssets(), SHARED_FOLDER + s);
				mapTypefaces.put(desc.getPostscriptName(), typeface);
				mapNames.put(typeface, desc.getPostscriptName());
				mapTypefacesFiles.put(desc.getPostscriptName(), s);
				LogUtils.d(TAG, "- shared/" + s + " => " + desc.getPostscriptName());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				LogUtils.e(TAG, "- shared/" + s + " => " + e.getMessage());
			}
		}

		Map<String, Object> customBolds = StyleManager.sharedInstance().getBoldFallbackFonts();
		Map<String, Object> customItalics = StyleManager.sharedInstance().getItalicFallbackFonts();

		// Traits are built only for registered names, so a configured fallback for a font that was
		// not loaded is ignored, and an empty fallback string leaves that trait unset.
		mapTraits = new HashMap<>();

		for (String postscriptName : mapTypefaces.keySet()) {

			Map<String, String> traits = new HashMap<>();
			mapTraits.put(postscriptName, traits);

			String bold = ValuesUtils.stringFromObject(customBolds.get(postscriptName));
			if(!TextUtils.isEmpty(bold)) traits.put(BOLD_KEY, bold);
			String italic = ValuesUtils.stringFromObject(customItalics.get(postscriptName));
			if(!TextUtils.isEmpty(italic)) traits.put(ITALIC_KEY, italic);
		}
	}
	
	//endregion
	
	//region Utils
	///////////////////////////////////////////////////
	// Utils
	///////////////////////////////////////////////////

	public Typeface typefaceForName(String name) {
		return mapTypefaces.get(name);
	}

	public String typefaceFileForName(String name) {
		return mapTypefacesFiles.get(name);
	}

	/**
	 * With traits mapping Sans-Regular to bold Sans-Bold, this returns the Sans-Bold typeface, or
	 * null if Sans-Bold was never registered; with no bold trait it returns the regular typeface
	 * itself.
	 */
	public Typeface boldTypefaceForName(String name) {
		Map<String, String> traits = mapTraits.get(name);
		if(traits == null) return typefaceForName(name);
		String bold = traits.get(BOLD_KEY);
		return typefaceForName(!TextUtils.isEmpty(bold) ? bold : name);
	}

	public Typeface italicTypefaceForName(String name) {
		Map<String, String> traits = mapTraits.get(name);
		if(traits == null) return typefaceForName(name);
		String italic = traits.get(ITALIC_KEY);
		return typefaceForName(!TextUtils.isEmpty(italic) ? italic : name);
	}


	/**
	 * Reverse lookup through the map filled at registration; a typeface not registered here yields
	 * null.
	 */
	public String nameForTypeFace(Typeface typeface) {
		return mapNames.get(typeface);
	}

	//endregion	
}
