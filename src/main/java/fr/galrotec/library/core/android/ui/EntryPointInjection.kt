package fr.galrotec.library.core.android.ui

import java.lang.reflect.InvocationTargetException

/**
 * Injects an @AndroidEntryPoint class that extends a shared base instead of its own Hilt_ base: the
 * nearest class from the instance's own class up to [upTo] whose `<Class>_GeneratedInjector` the
 * component implements is injected through it, as its Hilt_ base would do.
 */
object EntryPointInjection {

    fun inject(instance: Any, component: Any, upTo: Class<*>) {
        var type: Class<*>? = instance.javaClass
        while (type != null && type != upTo) {
            val injector = try {
                Class.forName(type.name + "_GeneratedInjector", false, type.classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }
            if (injector != null && injector.isInstance(component)) {
                try {
                    injector.getMethod("inject" + type.simpleName, type).invoke(component, instance)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                return
            }
            type = type.superclass
        }
    }
}
