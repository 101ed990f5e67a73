/*
 * Reads a UTF-8 resource into a String. readResource takes one code point at a time from
 * readCodePoint and appends it as one char, or as a surrogate pair above U+FFFF. It drops a byte
 * order mark only as the first code point. A missing resource or any exception ends reading and
 * returns what was collected so far, possibly empty.
 */
package unnamed;

import java.io.InputStream;

public final class UtfResourceReader {
    public final String readResource(String path)
    {
        StringBuffer sb = new StringBuffer(256);

        try
        {
            int[] buf = new int[2];
            InputStream in = this.getClass().getResourceAsStream(path);

            int c;
            int read=0;
            while((c = readCodePoint(in)) != -1)
            {
                // Counts code points, so the byte order mark check applies only to the first.
                read++;

                if (c > 0xFFFF) // need surrogates 
                {
                    // Plane minus 1 fills bits 6 to 9 of the high surrogate. E.g. U+1F600 gives
                    // plane 0, pageU6 0x3D and low 0x200, so D83D DE00.
                    int plane = ((c >> 16) & 0x001F) - 1;
                    int pageU6 = (c >> 10) & 0x003F;
                    int pageL6 = c & 0x03FF;
                    buf[0] = 0xD800 | (plane << 6) | pageU6;
                    buf[1] = 0xDC00 | pageL6;
                    sb.append((char) buf[0]);
                    sb.append((char) buf[1]);
                }
                else if( !(read==1 && c==0xFEFF)) // skip a leading byte order mark
                {
                    sb.append((char) c);
                }
            }
            in.close();
        }
        catch(Exception e)
        {
        }

        return new String(sb);
    }

    private static final int readCodePoint(InputStream in)
    {
        if(in == null)
        { return -1; }

        boolean eof = false;
        int c, cp = -1;
        int value = 0;
        int trailingBytes = 0;

        try
        {
            // A lead byte sets the count, and 1 to 3 continuation bytes each fill 6 bits from the
            // high end. E.g. E2 82 AC gives 0x2000, then 0x2080, then 0x20AC.
            while(!eof)
            {
                // End of stream in mid-sequence returns -1, since cp is still unset, and that ends
                // readResource.
                if((c = in.read()) == -1)
                { break; }

                if((trailingBytes > 0) && ((c & 0xC0) == 0x80))
                {
                    trailingBytes--;
                    value |= (c & 0x3F) << (trailingBytes * 6);
                    if(trailingBytes == 0)
                    {
                        cp = value;
                        eof = true;
                    }
                }
                else
                {
                    // A byte that is not an expected continuation restarts decoding from itself,
                    // so a truncated sequence is dropped. A stray continuation byte or a lead byte
                    // above F7 matches no branch and is skipped.
                    value = 0; trailingBytes = 0;
                    if((c & 0x80) == 0)
                    {
                        cp = c;
                        eof = true;
                    }
                    else if((c & 0xE0) == 0xC0)
                    {
                        value = (c & 0x1F) << 6;
                        trailingBytes = 1;
                    }
                    else if((c & 0xF0) == 0xE0)
                    {
                        value = (c & 0x0F) << 12;
                        trailingBytes = 2;
                    }
                    else if((c & 0xF8) == 0xF0)
                    {
                        value = (c & 0x07) << 18;
                        trailingBytes = 3;
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Only prints; cp is returned as it stands, which is -1 unless a code point was
            // already complete.
            System.out.println(e.toString());
        }

        return cp;
    }
}
