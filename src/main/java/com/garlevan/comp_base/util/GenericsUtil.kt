/*
 * Reflection helpers that read the generic type arguments a class passes to its nearest
 * parameterized superclass and pick one out. getTypeArguments flattens those arguments one level
 * deep, and findNeedType scans that list for a class whose direct superclass is BaseViewModel when
 * who is 1, or one whose first interface is ViewBinding when who is 2.
 */
package com.garlevan.comp_base.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object GenericsUtil {
    /**
     * Any other who value yields null, and the first match in list order wins.
     */
    fun <T>findNeedType(cls: Class<T>,who:Int):Type?{
        val typeArguments = getTypeArguments(cls)
        if (typeArguments?.isNotEmpty() == true){
            for (type in typeArguments){
                if (who==1){
                    if ((type as Class<*>).genericSuperclass.typeName == "com.garlevan.comp_base.BaseViewModel"){
                        return type
                    }
                }

                if (who==2){
                    if ((type as Class<*>).genericInterfaces.firstOrNull()?.typeName == "androidx.viewbinding.ViewBinding"){
                        return type
                    }
                }
            }
        }
        return null
    }


    fun <T>getTypeArguments(cls: Class<T>):List<Type> {
        val genericSuperclass = cls.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            val newTypes: MutableList<Type> = ArrayList()
            for (type in genericSuperclass.actualTypeArguments) {
                newTypes.add(type)
                // Nested arguments follow their parent, so Base<Foo<Bar>, Baz> gives [Foo<Bar>,
                // Bar, Baz].
                if (type is ParameterizedType) {
                    for (nestedType in type.actualTypeArguments) {
                        newTypes.add(nestedType)
                    }
                }
            }
            return newTypes
        } else {
            // no generic arguments at this level, walk up to the superclass; none above the root class
            return if (genericSuperclass == null) emptyList() else getTypeArguments(genericSuperclass as Class<T>)
        }
    }
}
