package co.solvaza.printer.databinding

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import co.solvaza.printer.R
import co.solvaza.printer.utils.savePng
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

    /** Views that the code means to lie over a sibling (layout to pairs of ids): */
    private val meantOverlaps = mapOf<String, Set<String>>(
        // Drive's toolbar: the account's picture lies on its avatar circle, the view that takes the tap
        "activity_drive_printer" to setOf("viewAvatarGoogle|ivAvatarGoogle"),
        // A plan row's background layer (selected or not) under the row's texts
        "item_ds_at_launch" to setOf("background_unselected|tvName", "background_unselected|tvDescr", "background_unselected|tvPrice"),
        // The paywall rows' background layer (the image or layout that the adapter gives the row's state) under the row's content
        "item_ds_onboarding" to setOf("background|radio_btn", "background|LinearLayout"),
        "item_ds_onboarding_v4" to setOf("layout_none_trial|LinearLayout"),
        "item_ds_onboarding_v4_2" to setOf("layoutNoneTrial|icLeft", "layoutNoneTrial|LinearLayout", "layoutNoneTrial|icRight"),
    )

    @Test
    fun noTwoSiblingViewsThatShowOverlapAtTheScreensSize() {
        val metrics = context.resources.displayMetrics
        val overlaps = mutableListOf<String>()
        for (name in layouts) {
            val root = inflater.inflate(layoutId(name), FrameLayout(context), false)
            fillAsTheCodeWould(root)
            fun spec(size: Int, screen: Int) = when (size) {
                ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            }
            root.measure(spec(root.layoutParams.width, metrics.widthPixels), spec(root.layoutParams.height, metrics.heightPixels))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            savePng(root, File("target/layouts/$name.png"))
            overlaps += siblingOverlaps(root).filter { it !in meantOverlaps[name].orEmpty() }.map { "$name: $it" }
        }
        assertEquals(overlaps.joinToString("\n"), 0, overlaps.size)
    }

    /** Empty texts and images get a word and a 24dp picture, as the screens give them theirs. */
    private fun fillAsTheCodeWould(view: View) {
        if (view is TextView && view.text.isNullOrEmpty()) view.text = idName(view)
        if (view is ImageView && view.drawable == null) view.setImageDrawable(GradientDrawable().apply {
            val size = (24 * context.resources.displayMetrics.density).toInt()
            setSize(size, size)
            setColor(Color.GRAY)
        })
        if (view is ViewGroup && !libraryInternals(view)) (0 until view.childCount).forEach { fillAsTheCodeWould(view.getChildAt(it)) }
    }

    /** A material component lays out its own children (a bottom navigation's icons and labels). */
    private fun libraryInternals(view: ViewGroup) =
        view.javaClass.name.startsWith("com.google.android.material.") && view !is CardView

    /** Pairs of sibling views, shown and not empty, whose bounds share an area ("idA|idB"), in this view's tree. */
    private fun siblingOverlaps(view: View): List<String> {
        if (view !is ViewGroup || libraryInternals(view)) return emptyList()
        val shown = (0 until view.childCount).map { view.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 }
        val pairs = shown.flatMapIndexed { i, a ->
            shown.drop(i + 1).filter { b -> a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom }
                .map { b -> "${idName(a)}|${idName(b)}" }
        }
        return pairs + (0 until view.childCount).flatMap { siblingOverlaps(view.getChildAt(it)) }
    }

    private fun idName(view: View) =
        if (view.id == View.NO_ID) view.javaClass.simpleName else context.resources.getResourceEntryName(view.id)

    private fun appMapperNames(layout: String) = (Class.forName("co.solvaza.printer.DataBinderMapperImpl")
        .getDeclaredConstructor().newInstance() as DataBinderMapper).getLayoutId("layout/${layout}_0") != 0

    /** The binding class of a layout in the build: snake_case name to CamelCase plus "Binding". */
    private fun bindingClass(layout: String): Class<*>? {
        val simple = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return listOf("co.solvaza.printer", "co.solvaza.library", "co.solvaza.printer.base_lib")
            .firstNotNullOfOrNull { runCatching { Class.forName("$it.databinding.$simple") }.getOrNull() }
    }
}

