/*
 * Checks the app's data-binding mapper under Robolectric. Inflating the main fragment's layout
 * through DataBindingUtil must yield the generated binding, with each field tied to its view id.
 * The mapper must refuse a view whose tag is missing or belongs to another layout.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.FragmentMainBinding
import app.ui.binding.FragmentMainBindingImpl
import com.wecr.supervpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDataBinderMapperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun fragmentMainBindsEachViewToItsField() {
        val binding = DataBindingUtil.inflate<FragmentMainBinding>(LayoutInflater.from(context), R.layout.fragment_main, null, false)
        assertTrue(binding is FragmentMainBindingImpl)
        assertEquals(R.id.rlContainer, binding.root.id)
        assertEquals(R.id.category, binding.category.id)
        assertEquals(R.id.selectionLayout, binding.selectionLayout.id)
        // Field names and ids differ here: flag is bound to flag1, and vpnButton to vpnBtn.
        assertEquals(R.id.flag1, binding.flag.id)
        assertEquals(R.id.countryName2, binding.countryName2.id)
        assertEquals(R.id.logTv, binding.logTv.id)
        assertEquals(R.id.vpnBtn, binding.vpnButton.id)
    }

    @Test
    fun viewsWithoutTheLayoutsTagAreRefused() {
        val mapper = AppDataBinderMapper()
        val view = View(context)
        val untagged = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_main) }
        assertEquals("view must have a tag", untagged.message)
        // A tag from another layout gets past the missing-tag check but fails the match with
        // fragment_main.
        view.tag = "layout/item_server_0"
        val mistagged = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_main) }
        assertEquals("The tag for fragment_main is invalid. Received: layout/item_server_0", mistagged.message)
        // The same tag passed with item_server's layout id gives null rather than an exception.
        assertNull(mapper.getDataBinder(null, view, R.layout.item_server))
    }
}
