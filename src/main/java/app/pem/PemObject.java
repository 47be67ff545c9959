/*
 * Mutable PEM block: type label, headers in write order, raw content bytes.
 */
package app.pem;

import java.util.ArrayList;
import java.util.List;

public class PemObject
        implements PemObjectGenerator
{
    public String type;
    public List<PemHeader> headers = new ArrayList<PemHeader>();
    public byte[] content;
}
