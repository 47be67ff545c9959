/*
 * Holds one name/value header line and compares headers by both fields, treating two null fields
 * as equal.
 */
package app.pem;

import java.util.Objects;

public class PemHeader
{
    public String name;
    public String value;

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PemHeader))
        {
            return false;
        }

        PemHeader other = (PemHeader)o;

        return
        (
                other == this ||
                areEqual(name, other.name) && areEqual(value, other.value)
        );
    }

    public final boolean areEqual(String a, String b)
    {
        return Objects.equals(a, b);
    }

    @Override
    public int hashCode()
    {
        // Every header hashes alike, so equal headers always share a hash.
        return 32;
    }
}
