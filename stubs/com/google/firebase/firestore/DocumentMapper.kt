// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): maps a document's fields onto
// a class: each field by its @PropertyName (on the field or its getter) or its own name; numbers, strings, booleans, enums by name, lists,
// maps, nested classes, and Timestamp/Date from {"seconds": s, "nanoseconds": n} or an ISO-8601 string.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.Instant
import java.util.Date

internal object DocumentMapper {
    fun <T> toObject(data: Map<String, Any?>, valueType: Class<T>): T {
        val constructor = valueType.getDeclaredConstructor().apply { isAccessible = true }
        val result = constructor.newInstance()
        var type: Class<*>? = valueType
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) continue
                val name = propertyName(type, field)
                if (!data.containsKey(name)) continue
                field.isAccessible = true
                field.set(result, convert(data[name], field.genericType))
            }
            type = type.superclass
        }
        return result
    }

    private fun propertyName(type: Class<*>, field: Field): String {
        field.getAnnotation(PropertyName::class.java)?.let { return it.value }
        val capitalized = field.name.replaceFirstChar { it.uppercase() }
        val getter = type.declaredMethods.firstOrNull {
            it.parameterCount == 0 && (it.name == "get$capitalized" || it.name == field.name || it.name == "is$capitalized")
        }
        return getter?.getAnnotation(PropertyName::class.java)?.value ?: field.name
    }

    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val arguments = type.actualTypeArguments.map { if (it is java.lang.reflect.WildcardType) it.upperBounds[0] else it }
            return when {
                List::class.java.isAssignableFrom(raw) -> (value as List<*>).map { convert(it, arguments[0]) }
                Map::class.java.isAssignableFrom(raw) -> (value as Map<*, *>).entries.associate { it.key.toString() to convert(it.value, arguments[1]) }
                else -> convert(value, raw)
            }
        }
        val target = type as Class<*>
        return when {
            // Any value becomes its toString() here, so a number stored in a String field reads as
            // "42"; Firestore's mapper throws on a non-string value.
            target == String::class.java -> value.toString()
            target == java.lang.Long::class.java || target == Long::class.javaPrimitiveType -> (value as Number).toLong()
            // toInt() wraps silently, so 3000000000 becomes -1294967296; Firestore throws for a
            // Long or Double outside the 32-bit range.
            target == Integer::class.java || target == Int::class.javaPrimitiveType -> (value as Number).toInt()
            target == java.lang.Double::class.java || target == Double::class.javaPrimitiveType -> (value as Number).toDouble()
            target == java.lang.Float::class.java || target == Float::class.javaPrimitiveType -> (value as Number).toFloat()
            target == java.lang.Boolean::class.java || target == Boolean::class.javaPrimitiveType -> value as Boolean
            target == Timestamp::class.java -> instant(value).let { Timestamp(it.epochSecond, it.nano) }
            target == Date::class.java -> Date.from(instant(value))
            // When no constant matches, first throws NoSuchElementException here; Firestore's
            // mapper instead raises its own deserialization error naming the unknown enum value.
            target.isEnum -> target.enumConstants.first { constant ->
                val field = target.getField((constant as Enum<*>).name)
                (field.getAnnotation(PropertyName::class.java)?.value ?: constant.name) == value
            }
            target == Any::class.java || target.isInstance(value) -> value
            value is Map<*, *> -> toObject(value.entries.associate { it.key.toString() to it.value }, target)
            else -> throw IllegalArgumentException("Can't convert ${value::class.java.simpleName} to ${target.name}")
        }
    }

    private fun instant(value: Any): Instant = when (value) {
        is Map<*, *> -> Instant.ofEpochSecond((value["seconds"] as Number).toLong(), (value["nanoseconds"] as? Number)?.toLong() ?: 0L)
        else -> Instant.parse(value.toString())
    }
}
