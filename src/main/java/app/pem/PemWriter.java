/*
 * Writes a PemObject as PEM text: a BEGIN line with its type, then any headers as "name: value"
 * lines plus a blank line, then the Base64 content in lines, then an END line. Output stays
 * buffered until the writer is flushed or closed.
 */
package app.pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import app.encoders.Base64Encoder;

public class PemWriter
        extends BufferedWriter
{
    /**
     * Its length sets the Base64 line width, and it is refilled for each line.
     */
    public char[] buffer = new char[64];

    public PemWriter(Writer out)
    {
        super(out);
    }

    public void writeObject(PemObjectGenerator objGen)
            throws IOException
    {
        PemObject obj = (PemObject)objGen;
        write("-----BEGIN " + obj.type + "-----");
        newLine();
        if (!obj.headers.isEmpty())
        {
            Iterator<PemHeader> it = obj.headers.iterator();
            while (it.hasNext())
            {
                PemHeader hdr = it.next();
                if (hdr == null)
                {
                    // A null header raises NullPointerException after the earlier lines have been
                    // written.
                    throw null;
                }
                write(hdr.name);
                write(": ");
                write(hdr.value);
                newLine();
            }
            newLine();
        }

        byte[] data = Base64Encoder.encode(obj.content);
        // emit the encoded content in lines of at most buffer.length characters
        for (int i = 0; i < data.length; i += buffer.length)
        {
            int index = 0;

            while (index != buffer.length)
            {
                if ((i + index) >= data.length)
                {
                    break;
                }
                buffer[index] = (char)data[i + index];
                index++;
            }
            // For 100 encoded characters this writes a 64-character line, then a 36-character one.
            write(buffer, 0, index);
            newLine();
        }
        write("-----END " + obj.type + "-----");
        newLine();
    }
}
