/*
 * Checks under Robolectric that each StringHelper method joins its arguments in the order given.
 * Real views, a URI, a fragment and an XML parser are used, so their own toString output is what
 * gets joined.
 */
package app.util

import android.net.Uri
import android.util.Xml
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class StringHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eachHelperJoinsItsArgumentsInOrder() {
        // With 5, 2, 3 and 1 the result must be exactly 10, because a zero delta allows no
        // rounding.
        assertEquals(10f, StringHelper.scaleValue(5f, 2f, 3f, 1f), 0f)

        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val label = StringBuilder("label:")
        assertEquals("label: $list, adapter:null, layout:${list.layoutManager}, context:$context", StringHelper.appendExceptionLabel(list, label))
        // label now holds the whole text, which shows that the first call appended into the
        // builder it was given. A fresh builder with the same prefix gives the same result.
        assertEquals(label.toString(), StringHelper.appendExceptionLabel(list, StringBuilder("label:")))

        assertEquals("ab", StringHelper.concatToBuilder("a", "b").toString())
        var logged: String? = null
        // reportMessage hands the joined text to the logger lambda instead of returning it.
        StringHelper.reportMessage("a", "b") { logged = it }
        assertEquals("ab", logged)
        StringHelper.reportError(IllegalStateException("reported"), context)

        // A null first argument is written as the text null.
        assertEquals("null5", StringHelper.concatInt(null, 5))
        assertEquals("at content://a/b", StringHelper.concatUri("at ", Uri.parse("content://a/b")))
        val fragment = Fragment()
        assertEquals("<$fragment>", StringHelper.concatFragment("<", fragment, ">"))
        assertEquals("ab", StringHelper.concatPair("a", "b"))
        assertEquals("abc", StringHelper.concatTriple("a", "b", "c"))
        assertEquals("xab", StringHelper.appendBoth(StringBuilder("x"), "a", "b"))
        assertEquals("a", StringHelper.newBuilder("a").toString())

        val parser = Xml.newPullParser()
        parser.setInput(StringReader("<servers/>"))
        parser.next()
        assertEquals("at ${parser.positionDescription}!", StringHelper.appendPosition(parser, StringBuilder("at "), "!"))
    }
}
