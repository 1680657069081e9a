package co.solvaza.printer.di

import co.solvaza.printer.service.data.DownloadManager
import java.io.File
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.Qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Koin graph as the manifest's App starts it: every type that a class of the app injects
 * (the inlined inject()/viewModel() lambdas of the compiled classes) and every definition of the
 * modules is built, and DownloadManager gets its download API from its own scope. Print share is
 * left aside: this version has no place for it and nothing registers it.
 */
@RunWith(RobolectricTestRunner::class)
class AppKoinGraphTest {
    @After
    fun stopGraph() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyInjectedTypeAndDefinitionResolves() {
        assertEquals("co.solvaza.printer.App", RuntimeEnvironment.getApplication().javaClass.name)
        val koin = GlobalContext.get()
        val injected = injectedTypes()
        assertTrue(injected.toString(), injected.map { it.simpleName }.containsAll(listOf("MainViewModel", "SplashViewModel")))
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }

        val failures = injected.mapNotNull { resolve(koin, it.kotlin, null) } +
            definitions.mapNotNull { resolve(koin, it.primaryType, it.qualifier) }

        assertEquals(emptyList<String>(), failures)
        assertNotNull(DownloadManager.downloadApi)
    }

    private fun resolve(koin: Koin, type: KClass<*>, qualifier: Qualifier?): String? =
        try {
            koin.get<Any>(type, qualifier)
            null
        } catch (e: Exception) {
            "${type.java.name} ${qualifier ?: ""}: $e"
        }

    /** The type that each inlined Koin delegate lambda (a Function0<T>) of the main classes hands out. */
    private fun injectedTypes(): Set<Class<*>> {
        val loader = javaClass.classLoader!!
        val classes = File(loader.getResource("co/solvaza/printer/R.class")!!.toURI()).parentFile.parentFile.parentFile.parentFile
        val koinLambdas = listOf("inject", "viewModel", "sharedViewModel", "activityViewModel").map { "\$\$inlined\$$it\$" }
        return classes.walk()
            .filter { file -> koinLambdas.any { file.name.contains(it) } && !file.path.contains("features/printshare/") }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.'), false, loader) }
            .map { (it.genericInterfaces.single() as ParameterizedType).actualTypeArguments.single() as Class<*> }
            .toSet()
    }
}
