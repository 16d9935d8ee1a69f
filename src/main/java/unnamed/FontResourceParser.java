/*
 * Reads a font-family XML resource into either a provider entry or a list of font file entries.
 * parseFontFamily finds the first start tag and reads the family attributes; if the three provider
 * strings are all present it builds FontRequests with certificates from readCertificates,
 * otherwise it collects each font child. skipElement consumes unwanted subtrees so parsing
 * continues after them.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class FontResourceParser {
	public static FontFamilyEntry parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws IOException, XmlPullParserException {
		FontFamilyEntry result;
		// Advances past text and other events until a start tag (2) or end of document (1),
		// whichever comes first.
		do {
			int type = xmlResourceParser.next();
			if (type != 2 && type != 1) {
				continue;
			}
			break;
		} while (true);
		// If the document ended without a start tag, the exception below is thrown.
		if (xmlResourceParser.getEventType() == 2) {
			xmlResourceParser.require(2, null, "font-family");
			if (xmlResourceParser.getName().equals("font-family")) {
				TypedArray attrs = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FONT_FAMILY);
				String string2 = attrs.getString(0);
				String string3 = attrs.getString(5);
				String string4 = attrs.getString(6);
				String string5 = attrs.getString(2);
				int resourceId = attrs.getResourceId(1, 0);
				int integer = attrs.getInteger(3, 1);
				int integerAttr = attrs.getInteger(4, 500);
				String string6 = attrs.getString(7);
				attrs.recycle();
				// Missing any of the strings at indices 0, 5 or 6 makes the family a list of font
				// children instead of a provider request.
				if (string2 == null || string3 == null || string4 == null) {
					ArrayList arrayList = new ArrayList<>();
					// Reads until the family's end tag (3); non-start events are passed over and
					// children other than font are skipped whole.
					while (xmlResourceParser.next() != 3) {
						if (xmlResourceParser.getEventType() != 2) {
							continue;
						}
						if (xmlResourceParser.getName().equals("font")) {
							TypedArray fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FONT_FAMILY_FONT);
							// Each font attribute is read from a primary index and falls back to a
							// second when the first has no value, e.g. the weight from 8, else 1,
							// defaulting to 400.
							int value = 8;
							if (!fontAttrs.hasValue(8)) {
								value = 1;
							}
							int weight = fontAttrs.getInt(value, 400);
							int italicIndex = 6;
							if (!fontAttrs.hasValue(6)) {
								italicIndex = 2;
							}
							// Italic is true only when the value is exactly 1; an absent value
							// defaults to 0, so false.
							boolean italic = 1 == fontAttrs.getInt(italicIndex, 0);
							int value2 = 9;
							if (!fontAttrs.hasValue(9)) {
								value2 = 3;
							}
							int value3 = 7;
							if (!fontAttrs.hasValue(7)) {
								value3 = 4;
							}
							String string7 = fontAttrs.getString(value3);
							int integer2 = fontAttrs.getInt(value2, 0);
							int value4 = 5;
							if (!fontAttrs.hasValue(value4)) {
								value4 = 0;
							}
							int resourceId2 = fontAttrs.getResourceId(value4, 0);
							// The resource id and the string are both read from the same index, 5
							// or else 0.
							String string8 = fontAttrs.getString(value4);
							fontAttrs.recycle();
							while (xmlResourceParser.next() != 3) {
								skipElement(xmlResourceParser);
							}
							arrayList.add(new FontFileEntry(string8, weight, italic, string7, integer2, resourceId2));
						}
						else {
							skipElement(xmlResourceParser);
						}
					}
					// A family with no font children yields null rather than an empty entry.
					if (arrayList.isEmpty()) {
						return null;
					}
					result = new FilesFontFamilyEntry((FontFileEntry[])arrayList.toArray(new FontFileEntry[0]));
				}
				else {
					while (xmlResourceParser.next() != 3) {
						skipElement(xmlResourceParser);
					}
					// Certificates come from the resource id at index 1; id 0 gives an empty list.
					List<List<byte[]>> list = readCertificates(resources, resourceId);
					FontRequest fallbackRequest;
					// The fallback request reuses the first two strings and the certificates but
					// uses index 2 in place of index 6; without index 2 there is no fallback.
					if (string5 != null) {
						fallbackRequest = new FontRequest(string2, string3, string5, list);
					}
					else {
						fallbackRequest = null;
					}
					// The ints from indices 3 and 4 default to 1 and 500 when absent.
					result = new ProviderFontFamilyEntry(new FontRequest(string2, string3, string4, list), fallbackRequest, integer, integerAttr, string6);
				}
			}
			else {
				skipElement(xmlResourceParser);
				result = null;
			}
			return result;
		}
		XmlPullParserException ex = new XmlPullParserException("No start tag found");
		throw ex;
	}

	/**
	 * Id 0 or an empty array gives an empty list. When the first item is a reference, each
	 * non-zero reference names one string array, giving one list per reference; otherwise the
	 * array itself is the single list. Every string is Base64-decoded.
	 */
	public static List readCertificates(Resources resources, int i) {
		if (i == 0) {
			return Collections.EMPTY_LIST;
		}
		TypedArray obtainTypedArray = resources.obtainTypedArray(i);
		try {
			if (obtainTypedArray.length() == 0) {
				return Collections.EMPTY_LIST;
			}
			ArrayList arrayList = new ArrayList<>();
			if (obtainTypedArray.getType(0) == 1) {
				// Zero references are skipped, so the result can hold fewer lists than the array
				// has items.
				for (int j = 0; j < obtainTypedArray.length(); j++) {
					int resourceId = obtainTypedArray.getResourceId(j, 0);
					if (resourceId != 0) {
						String[] stringArray = resources.getStringArray(resourceId);
						ArrayList arrayList2 = new ArrayList<>();
						for (String decode : stringArray) {
							arrayList2.add(Base64.decode(decode, Base64.DEFAULT));
						}
						arrayList.add(arrayList2);
					}
				}
			}
			else {
				String[] stringArray2 = resources.getStringArray(i);
				ArrayList arrayList3 = new ArrayList<>();
				for (String decode2 : stringArray2) {
					arrayList3.add(Base64.decode(decode2, Base64.DEFAULT));
				}
				arrayList.add(arrayList3);
			}
			return arrayList;
		}
		finally {
			// The recycle runs on every path after the array is obtained, including the
			// empty-array return.
			obtainTypedArray.recycle();
		}
	}

	/**
	 * Must be called just after a start tag: depth starts at 1, each start tag adds one and each
	 * end tag removes one, returning once the matching end tag is consumed; e.g. inside
	 * <a><b/></a> it sees +1, -1, -1.
	 */
	public static void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
		int i = 1;
		while (i > 0) {
			int type = xmlPullParser.next();
			if (type != 2) {
				if (type != 3) {
					continue;
				}
				i--;
			}
			else {
				i++;
			}
		}
	}
}
