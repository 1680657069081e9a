package co.solvaza.printer.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import co.solvaza.printer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLayoutsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Layouts whose views come from stand-ins that are not in the build yet, with those classes. */
    private val waiting = mapOf<String, Set<String>>()


    private val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()

    private fun layoutId(name: String) = context.resources.getIdentifier(name, "layout", context.packageName)

    /** The view classes that a layout names and that are not on the class path. */
    private fun missingViewClasses(name: String): Set<String> {
        val missing = mutableSetOf<String>()
        val parser = context.resources.getLayout(layoutId(name))
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val tag = parser.name
            if (parser.eventType != XmlPullParser.START_TAG || tag == "include") continue
            val candidates = if ('.' in tag) listOf(tag) else listOf("android.widget.$tag", "android.view.$tag", "android.webkit.$tag")
            if (candidates.none { runCatching { Class.forName(it) }.isSuccess }) missing += tag
        }
        return missing
    }

    @Test
    fun everyLayoutInflatesInTheAppTheme() {
        for (name in layouts) {
            val missing = missingViewClasses(name)
            assertEquals(name, waiting[name] ?: emptySet<String>(), missing)
            if (missing.isEmpty()) {
                assertNotNull(name, inflater.inflate(layoutId(name), FrameLayout(context), false))
            }
        }
    }

    @Test
    fun everyBindingOfTheBuildBindsToItsLayout() {
        val mapperInBuild = runCatching { Class.forName("co.solvaza.printer.DataBinderMapperImpl") }.isSuccess
        var bound = 0
        for (name in layouts.filter { it !in waiting }) {
            val type = bindingClass(name) ?: continue
            val binding: Any = try {
                if (!ViewDataBinding::class.java.isAssignableFrom(type)) {
                    type.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layoutId(name), null))
                } else {
                    // Through DataBindingUtil and the mappers where they name the layout, else as they would
                    val viaMappers = if (mapperInBuild) type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, null, false) else null
                    val impl = runCatching { Class.forName(type.name + "Impl") }.getOrNull()
                    viaMappers ?: impl?.getConstructor(DataBindingComponent::class.java, View::class.java)
                        ?.newInstance(null, inflater.inflate(layoutId(name), FrameLayout(context), false)) ?: continue
                }
            } catch (e: InvocationTargetException) {
                // An included data-binding layout is bound through the app's mapper: that fails while the
                // mapper is not in the build, and for the layouts that it leaves out (print share, which
                // has no place in this version)
                assertFalse(name, mapperInBuild && appMapperNames(name))
                if (!mapperInBuild) assertTrue(name, e.cause is IllegalStateException)
                continue
            }
            val views = type.fields.filter { !Modifier.isStatic(it.modifiers) && Modifier.isFinal(it.modifiers) }
            for (field in views) {
                assertNotNull("$name.${field.name}", field.get(binding))
            }
            assertFalse(name, (binding as ViewBinding).root.tag is String)
            bound++
        }
        assertTrue(bound > 60)
    }

    private fun appMapperNames(layout: String) = (Class.forName("co.solvaza.printer.DataBinderMapperImpl")
        .getDeclaredConstructor().newInstance() as DataBinderMapper).getLayoutId("layout/${layout}_0") != 0

    /** The binding class of a layout in the build: snake_case name to CamelCase plus "Binding". */
    private fun bindingClass(layout: String): Class<*>? {
        val simple = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return listOf("co.solvaza.printer", "co.solvaza.library", "co.solvaza.printer.base_lib")
            .firstNotNullOfOrNull { runCatching { Class.forName("$it.databinding.$simple") }.getOrNull() }
    }
}

