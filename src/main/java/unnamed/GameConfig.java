/*
 * Loads text resources into static state that formatTitle and getLine later turn into confirmation
 * titles and messages. The constructor reads /config.txt into suffix and splits /sv into trimmed
 * lines. If /priority exists, it parses entries from it and compares its first line with
 * Hasher.hash of the remaining lines plus a fixed string; on a match it picks title and prefix by
 * the index SmsOperatorDetector.detectOperator returns. Otherwise title and prefix come from /cfg,
 * which is checked the same way. A failed check calls notifyDestroyed, and callers run getInstance
 * before the static readers.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import main.PikachuMidlet;

public final class GameConfig
{
  /**
   * ConfigEntry objects parsed from /priority, in file order; the index from detectOperator
   * selects one of them.
   */
  private static Vector messages = new Vector();
  private static String prefix;
  private static String title;
  /**
   * Trimmed lines of /sv; getLine reads them by index.
   */
  private static Vector lines;
  /**
   * Whole text of /config.txt, appended at the end by formatTitle.
   */
  private static String suffix;
  /**
   * Becomes true only after /priority passes its hash check; while it is false, the constructor
   * falls back to /cfg.
   */
  private static boolean verified = false;
  private static GameConfig instance = null;
  
  /**
   * Creates the instance lazily on the first call. The constructor is what fills the static
   * fields, which is why the Purchase actions call this before formatTitle and getLine.
   */
  public static GameConfig getInstance()
  {
    if (instance == null) {
      instance = new GameConfig();
    }
    return instance;
  }
  
  /**
   * Public, so each construction re-reads every resource and replaces lines with a new Vector.
   */
  public GameConfig()
  {
    lines = new Vector();
    InputStream localInputStream1 = getClass().getResourceAsStream("/config.txt");
    int i = 0;
    try
    {
      int j;
      // Reads one byte at a time and casts each to char. The first byte replaces suffix and later
      // bytes are appended.
      while ((j = localInputStream1.read()) != -1)
      {
        StringBuffer localStringBuffer;
        (localStringBuffer = new StringBuffer()).append((char)j);
        String str = localStringBuffer.toString();
        if (i == 0) {
          suffix = str;
        } else {
          suffix = new StringBuffer(String.valueOf(suffix)).append(str).toString();
        }
        i++;
      }
    }
    catch (IOException localIOException1)
    {
      localIOException1.printStackTrace();
    }
    InputStream localInputStream2 = getClass().getResourceAsStream("/sv");
    // number of characters read from /sv; also checked while reading /priority
    int svCount = 0;
    String str1 = "";
    try
    {
      int k;
      while ((k = localInputStream2.read()) != -1)
      {
        StringBuffer localStringBuffer;
        (localStringBuffer = new StringBuffer()).append((char)k);
        String str = localStringBuffer.toString();
        if (svCount == 0) {
          str1 = str;
        } else {
          str1 = new StringBuffer(String.valueOf(str1)).append(str).toString();
        }
        svCount++;
      }
    }
    catch (IOException localIOException2)
    {
      localIOException2.printStackTrace();
    }
    // Each line of /sv becomes one trimmed entry of lines, so getLine(0) reads the first line.
    String[] arrayOfString1 = TextRenderer.split(str1, "\n");
    for (i = 0; i < arrayOfString1.length; i++) {
      lines.addElement(arrayOfString1[i].trim());
    }
    // /priority is optional; a null stream skips straight to the /cfg fallback below.
    if ((localInputStream2 = getClass().getResourceAsStream("/priority")) != null)
    {
      i = 0;
      // l is 0 while the first line (the hash) is being read and 1 afterwards; i marks the start
      // of the current field.
      int l = 0;
      String str2 = "";
      ConfigEntry localObject = null;
      try
      {
        int m;
        while ((m = localInputStream2.read()) != -1)
        {
          StringBuffer localStringBuffer;
          (localStringBuffer = new StringBuffer()).append((char)m);
          String str = localStringBuffer.toString();
          if (svCount == 0) {
            str2 = str;
          } else {
            str2 = new StringBuffer(String.valueOf(str2)).append(str).toString();
          }
        }
        // After the first line, each entry has the form key=prefix,title followed by a newline.
        // '=' starts a new ConfigEntry and the key text is discarded, ',' ends the prefix, and a
        // newline ends the title and stores the entry. For example "a=x1,T\n" gives prefix "x1"
        // and title "T". A last line with no trailing newline is not stored.
        for (int pos = 0; pos < str2.length(); pos++)
        {
          char c;
          if ((c = str2.charAt(pos)) == '=')
          {
            if (l == 1)
            {
              localObject = new ConfigEntry();
              str2.substring(i, pos);
              i = pos + 1;
            }
          }
          else if (c == ',')
          {
            if (l == 1)
            {
              String str3 = str2.substring(i, pos);
              i = pos + 1;
              localObject.prefix = str3;
            }
          }
          else if (c == '\n')
          {
            if (l == 0)
            {
              l = 1;
              i = pos + 1;
            }
            else
            {
              String str3 = str2.substring(i, pos);
              i = pos + 1;
              localObject.title = str3;
              messages.addElement(localObject);
            }
          }
        }
      }
      catch (IOException localIOException3)
      {
        localIOException3.printStackTrace();
      }
      // The first trimmed line is the expected hash; the other lines are trimmed and joined with
      // no separator. For example "H\na=x,T\nb=y,U" gives "a=x,Tb=y,U" to hash.
      String[] arrayOfString3 = TextRenderer.split(str2, "\n");
      String str3 = "";
      String str4 = "";
      for (i = 0; i < arrayOfString3.length; i++) {
        if (i == 0) {
          str3 = arrayOfString3[i].trim();
        } else {
          str4 = new StringBuffer(String.valueOf(str4)).append(arrayOfString3[i].trim()).toString();
        }
      }
      String str5;
      // On a mismatch notifyDestroyed returns and the constructor continues; verified stays false,
      // so the /cfg block below still runs.
      if (!(str5 = Hasher.hash(new StringBuffer(String.valueOf(str4)).append("!@#$%^").toString())).equals(str3))
      {
        ((MIDlet)PikachuMidlet.midlet).notifyDestroyed();
      }
      else
      {
        new ConfigEntry();
        verified = true;
        // elementAt throws if the returned index is not below the number of parsed entries.
        int n = SmsOperatorDetector.detectOperator();
        ConfigEntry localConfigEntry;
        title = (localConfigEntry = (ConfigEntry)messages.elementAt(n)).title;
        prefix = localConfigEntry.prefix;
      }
    }
    if (!verified)
    {
      String str6 = "";
      InputStream localInputStream3 = getClass().getResourceAsStream("/cfg");
      int n = 0;
      try
      {
        int i1;
        while ((i1 = localInputStream3.read()) != -1)
        {
          StringBuffer localStringBuffer;
          (localStringBuffer = new StringBuffer()).append((char)i1);
          String str = localStringBuffer.toString();
          if (n == 0) {
            str6 = str;
          } else {
            str6 = new StringBuffer(String.valueOf(str6)).append(str).toString();
          }
          n++;
        }
      }
      catch (IOException localIOException4)
      {
        localIOException4.printStackTrace();
      }
      // /cfg holds title, prefix and expected hash on its first three lines. The hash input is the
      // trimmed title and prefix plus the fixed string, and the third line is compared as read. A
      // file with fewer than three lines makes this indexing throw.
      String[] arrayOfString6 = TextRenderer.split(str6, "\n");
      String str7;
      if (!(str7 = Hasher.hash(new StringBuffer(String.valueOf(arrayOfString6[0].trim())).append(arrayOfString6[1].trim()).append("!@#$%^").toString())).equals(arrayOfString6[2]))
      {
        ((MIDlet)PikachuMidlet.midlet).notifyDestroyed();
      }
      // Because notifyDestroyed returns, these assignments run even after a failed check.
      title = arrayOfString6[0].trim();
      prefix = arrayOfString6[1].trim();
    }
  }
  
  /**
   * Joins title, the given tag and suffix with single spaces. For example title "T", tag "MM" and
   * suffix "S" give "T MM S"; a null title or suffix appears as "null".
   */
  public static String formatTitle(String paramString)
  {
    return new StringBuffer(String.valueOf(title)).append(" ").append(paramString).append(" ").append(suffix).toString();
  }
  
  /**
   * Looks up line n of /sv. "-1" gives an empty string; any other line replaces every 'x' in
   * prefix with that line's first character. For example prefix "ABx" and line "7" give "AB7", and
   * an empty line makes charAt throw.
   */
  public static String getLine(int paramInt)
  {
    String str;
    if ((str = (String)lines.elementAt(paramInt)).equals("-1")) {
      return "";
    }
    char c = str.charAt(0);
    return prefix.replace('x', c);
  }
}
