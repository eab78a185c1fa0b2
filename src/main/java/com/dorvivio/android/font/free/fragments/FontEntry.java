/*
 * Scans assets/fonts once for .ttf files and keeps them as one shared, unmodifiable list of name
 * and path pairs. Lookups by name, or by the stored path, walk that list. Each entry loads its
 * Typeface on the first request and reuses it after that.
 */
package com.dorvivio.android.font.free.fragments;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One font of the pack, kept in assets/fonts. The current font is the one whose path is stored
 * under "font" in APP_PREFS, else the pack's first.
 */
public class FontEntry {
  private static final String FOLDER = "fonts";

  private final String name;
  private final String path;
  /**
   * Null until the first getTypeface call.
   */
  private Typeface typeface;

  private FontEntry(String name, String path) {
    this.name = name;
    this.path = path;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  /** Made once per font: the lists ask for it on every row they draw, and typing redraws them. */
  public Typeface getTypeface(Context context) {
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.getAssets(), path);
    }
    return typeface;
  }

  @Override
  public String toString() {
    return name;
  }

  /** The pack's fonts, read once: the assets don't change while the app runs. */
  private static List<FontEntry> pack;

  /**
   * Synchronized so that two first callers can't build two lists; every later call returns the
   * same list.
   */
  public static synchronized List<FontEntry> list(Context context) {
    if (pack != null) {
      return pack;
    }
    List<FontEntry> fonts = new ArrayList<>();
    try {
      // The order listed here is the order of the grid and the spinners, and it decides the
      // fallback in current.
      for (String file : context.getAssets().list(FOLDER)) {
        // The match is case-sensitive, so a file ending in .TTF or .otf is skipped.
        if (file.endsWith(".ttf")) {
          // "Serif.ttf" becomes the name "Serif" and the path "fonts/Serif.ttf".
          fonts.add(new FontEntry(file.substring(0, file.length() - 4), FOLDER + "/" + file));
        }
      }
    } catch (IOException e) {
      // Thrown unchecked, so callers need no try block.
      throw new IllegalStateException("The pack's fonts can't be read", e);
    }
    pack = Collections.unmodifiableList(fonts);
    return pack;
  }

  public static List<String> names(Context context) {
    // Builds a fresh list on each call, so callers may change it.
    List<String> names = new ArrayList<>();
    for (FontEntry font : list(context)) {
      names.add(font.name);
    }
    return names;
  }

  public static FontEntry find(Context context, String name) {
    for (FontEntry font : list(context)) {
      if (font.name.equals(name)) {
        return font;
      }
    }
    // Names are compared exactly; null means no font has that name.
    return null;
  }

  public static FontEntry current(Context context) {
    List<FontEntry> fonts = list(context);
    // A missing preference gives a null path, which matches nothing because equals(null) is false.
    String path = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getString("font", null);
    for (FontEntry font : fonts) {
      if (font.path.equals(path)) {
        return font;
      }
    }
    // With no stored match the first font is used; an empty pack makes get(0) throw.
    return fonts.get(0);
  }
}
