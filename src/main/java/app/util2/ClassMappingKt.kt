/*
 * Adds conversions between Kotlin and Java class objects. javaObjectType maps a primitive class to
 * its java.lang wrapper and returns reference classes unchanged, and toKotlinClass wraps a Java
 * class as a KClass.
 */
package app.util2

import kotlin.reflect.KClass
import java.lang.Double as JDouble
import java.lang.Integer as JInteger
import java.lang.Float as JFloat
import java.lang.Boolean as JBoolean
import java.lang.Long as JLong
import java.lang.Byte as JByte
import java.lang.Short as JShort

/** Returns the boxed wrapper class for primitive classes, otherwise the class itself. */
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get(): Class<T> {
        val jClass = this.java
        return when {
            !jClass.isPrimitive -> jClass as Class<T>
        // Primitive void maps to Void, and the other primitives map by name; for example,
        // Int::class, whose Java class is int, yields java.lang.Integer.
        jClass.name == "void" -> Void::class.java as Class<T>
            else -> when (jClass.name) {
                "double" -> JDouble::class.java
                "int" -> JInteger::class.java
                "float" -> JFloat::class.java
                "boolean" -> JBoolean::class.java
                "long" -> JLong::class.java
                "char" -> Character::class.java
                "byte" -> JByte::class.java
                "short" -> JShort::class.java
                else -> jClass
            }
            as Class<T>
        }
    }

public inline fun <T : Any> Class<T>.toKotlinClass(): KClass<T> = this.kotlin
