package app.util2

import kotlin.reflect.KClass

/** Returns the boxed wrapper class for primitive classes, otherwise the class itself. */
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get(): Class<T> {
        // Arrays and other non-primitive classes are returned unchanged; only primitive mirrors
        // are mapped to their boxed types.
        val jClass = this.java
        return when {
            !jClass.isPrimitive -> jClass as Class<T>
        // Primitive void maps to Void here, so the name table below only covers the eight value
        // primitives.
        jClass.name == "void" -> Void::class.java as Class<T>
            else -> when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "boolean" -> java.lang.Boolean::class.java
                "long" -> java.lang.Long::class.java
                "char" -> Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
            as Class<T>
        }
    }

/**
 * Goes from a Java class back to its KClass.
 */
public inline fun <T : Any> Class<T>.toKotlinClass(): KClass<T> = this.kotlin
