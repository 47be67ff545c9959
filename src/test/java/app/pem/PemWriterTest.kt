/*
 * Checks PemWriter's text layout and PemHeader equality. The write helper runs one object through
 * a PemWriter over a StringWriter and flushes so the buffered text reaches the string. It then
 * splits the output into lines, so the final newline shows up as a trailing empty element.
 */
package app.pem

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.io.StringWriter
import java.util.Base64

class PemWriterTest {
    private fun header(name: String?, value: String?) = PemHeader().also { it.name = name; it.value = value }

    private fun write(obj: PemObject) =
        StringWriter().also { out -> PemWriter(out).apply { writeObject(obj); flush() } }.toString().lines()

    @Test
    fun writesHeadersThenContentInLinesOf64() {
        val obj = PemObject()
        obj.type = "CERTIFICATE"
        obj.headers.add(header("Proc-Type", "4,CRL"))
        obj.headers.add(header("DEK-Info", "DES-CBC,0123"))
        // 75 bytes encode to 100 base64 characters, so the content splits into one 64-character
        // line and one of 36.
        obj.content = ByteArray(75) { (it * 7).toByte() }
        val lines = write(obj)
        assertEquals(listOf("-----BEGIN CERTIFICATE-----", "Proc-Type: 4,CRL", "DEK-Info: DES-CBC,0123", ""), lines.subList(0, 4))
        assertEquals(listOf(64, 36), lines.subList(4, 6).map { it.length })
        assertArrayEquals(obj.content, Base64.getDecoder().decode(lines[4] + lines[5]))
        assertEquals(listOf("-----END CERTIFICATE-----", ""), lines.subList(6, 8))

        // With no headers, no blank line comes before the content.
        obj.headers.clear()
        assertEquals(64, write(obj)[1].length)
    }

    @Test
    fun headersAreEqualByNameAndValue() {
        assertEquals(header("Proc-Type", "4,CRL"), header("Proc-Type", "4,CRL"))
        // Two headers whose fields are both null count as equal, and a null header differs from a
        // filled one whichever side it is on.
        assertEquals(header(null, null), header(null, null))
        assertNotEquals(header("Proc-Type", "4,CRL"), header("Proc-Type", "4,ENCRYPTED"))
        assertNotEquals(header("Proc-Type", "4,CRL"), header("DEK-Info", "4,CRL"))
        assertNotEquals(header(null, null), header("Proc-Type", "4,CRL"))
        assertNotEquals(header("Proc-Type", "4,CRL"), header(null, null))
        // A header never equals a plain string, even one matching the text it is written out as.
        assertNotEquals(header("Proc-Type", "4,CRL"), "Proc-Type: 4,CRL")
    }
}
