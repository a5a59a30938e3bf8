package com.lansavo.ratp.util.autobuild;

import android.database.Cursor;

import com.lansavo.ratp.util.ColumnsIndexCache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class offers the possibility to define classes which can be built by using the annotation {@link AutoBuild}.
 * This class inspect the class defined to create a factory which has the methods to initialise the class or to instantiate object
 * from a cursor.
 */
public class AutoBuildFactories {

    /**
     * Stays null until init is called, so get must not be called before init.
     */
    Map<Class<?>, AutoBuildFactory> factories;

    /**
     * Simple internal class to manage the different field of classes used by {@link com.lansavo.ratp.util.autobuild.AutoBuildFactories.AutoBuildFactory}
     */
    private class Memory {
        /** The field to assign **/
        public Field field;
        /** Record the type of this field **/
        public AutoBuild.TYPE type;
        /** The method to cal to assign this field **/
        public Method methodToAssign;
    }

    /** Simple to register in the AutoBuildFactories all the previous introspections **/
    private class Memories {
        /**
         * bddKeys[i] and introDatas[i] describe the same field; both arrays always have the same
         * length and order.
         */
        public Memories(String[] bddKeys, Memory[] introDatas) {
            this.bddKeys = bddKeys;
            this.introDatas = introDatas;
        }

        public String[] bddKeys;
        public Memory[] introDatas;
    }

    /**
     * This internal class created from a given class offer the possibility to introspect it and
     * build object and assign value of a cursor from a row
     */
    public class AutoBuildFactory {

        Constructor<?> mC;
        final Memories mMem;

        /**
         * Constructor from a given class
         * @param clazz The class to inspect
         */
        AutoBuildFactory(final Class<?> clazz) {
            // Introspection runs once per class here, so each load only walks the cached Memory
            // array.
            mMem = introspect(clazz);
            try {
                // Only a public no-argument constructor is looked up; without one mC stays null.
                mC = clazz.getConstructor();
            }
            catch (NoSuchMethodException e) {
                //never good...
                e.printStackTrace();
            }
        }

        /**
         * To retrieve the list of all the database key used to initialise the class with a cursor
         * @return An array of key (String) to put in the requested of the database
         */
        public String[] getBddKeys() {
            return mMem.bddKeys;
        }

        /**
         * To instantiate an assign the cursor values to this unique class of
         * type will create with the {@link AutoBuildFactory} only of this one
         * <p>
         *     This method will try to instantiate T class and assign its field annotated by "@AutoBuild"
         *     with the values extracted from the first row of the cursor.
         * </p>
         * @param css  The cursor from which extract values.
         * @return This new class instantiation, or null if the cursor is null or empty.
         */
        public Object loadObject(final Cursor css) {
            // moveToFirst returns false on an empty cursor, so an empty cursor also yields null.
            if (css != null && css.moveToFirst()) {
                return loadObject(new ColumnsIndexCache(css));
            }
            return null;
        }

        /**
         * To create and assign all row (a cursor offer a dataset to rows) to an array of T class
         * created from this {@link AutoBuildFactory}
         * @param css The cursor from which extract all the rows
         * @return The array of T objects (T instantiation)
         */
        public Object[] loadObjects(final Cursor css) {
            // A null or empty cursor gives null, not an empty array.
            Object[] res = null;
            if (css != null) {
                ColumnsIndexCache cch = new ColumnsIndexCache(css);
                int i= 0;
                int length = css.getCount();
                if (length != 0) {
                    res = new Object[length];
                    // Rows are read from the cursor's current position, so the cursor must sit
                    // before its first row for all getCount rows to be read.
                    while (css.moveToNext()) {
                        res[i]= loadObject(cch);
                        i++;
                    }
                }
            }
            return res;
        }

        /**
         * This method is internally used to instantiate and assign the value of the targeted class
         * @param columnsIndexCache The column cache object containing the column indexed
         * @return The T object with all of its property assigned
         */
        public Object loadObject(final ColumnsIndexCache columnsIndexCache) {
            Object newObjectCreate=null;
            try {
                // Instantiation failures are rethrown with their cause.
                if (mC == null) {
                    throw new IllegalStateException("No public no-argument constructor available");
                }
                newObjectCreate= mC.newInstance();
            }
            catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
            catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
            // Index i pairs each database key with the Memory built for the same field.
            final int length = mMem.bddKeys.length;
            for (int i= 0; i < length; i++) {
                doAssignations(newObjectCreate, columnsIndexCache, mMem.bddKeys[i], mMem.introDatas[i]);
            }
            return newObjectCreate;
        }

        /**
         * This method is used to perform the assign operation between this newly create class
         * and the value contained in the cursor
         * @param obj The object to assign the extracted value
         * @param columnsIndexCache The column cache from which make the assignation
         * @param bddKey The key used for the probing of the database
         * @param mem The previous instrospection
         */
        private void doAssignations(Object obj, ColumnsIndexCache columnsIndexCache, String bddKey, Memory mem) {
            Object value = getValueFromBdd(columnsIndexCache, bddKey, mem.type);
            try {
                // A public setter found during introspection takes precedence over writing the
                // field directly.
                if (mem.methodToAssign == null) {
                    mem.field.set(obj, value);
                }
                else {
                    mem.methodToAssign.invoke(obj, value);
                }
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }

        /**
         * This method is used to extract from the cursor the right value from the type searched.
         * @param columnsIndexCache The column cache of the cursor
         * @param bddKey The key linked to the archived value
         * @param type The type searched. The client wanted to convert it to this type.
         * @return The value int the database
         */
        private Object getValueFromBdd(ColumnsIndexCache columnsIndexCache, String bddKey, AutoBuild.TYPE type) {
            Object retour = null;
            // Types other than DOUBLE, STRING and INT give null. INT is autoboxed to Integer.
            switch (type) {
                case DOUBLE:
                    retour = columnsIndexCache.getDouble(bddKey);
                    break;
                case STRING:
                    retour = columnsIndexCache.getString(bddKey);
                    break;
                case INT:
                    retour = columnsIndexCache.getInt(bddKey);
                    break;
                default:
                    break;
            }
            return retour;
        }

        /**
         * This method is used to inspect the class for all the properties annotated by {@link AutoBuild} to generate
         * a set of Memories to perform the properties assignation to the instantiated class.
         * @param clazz The class ot inspect
         * @return The set of memories used to optimise reflection
         */
        public final Memories introspect(final Class<?> clazz) {
            List<String> keys = new ArrayList<String>();
            List<Memory> datas = new ArrayList<Memory>();
            Annotation ao;
            // getFields returns only public fields, inherited ones included; Java does not specify
            // their order.
            Field[] lst = clazz.getFields();
            Field field;
            Memory mem;
            AutoBuild chm;
            final int length = lst.length;
            for (int i= 0; i < length; i++) {
                field = lst[i];
                if ((ao = field.getAnnotation(AutoBuild.class)) != null) {
                    chm = (AutoBuild) ao;
                    keys.add(chm.bddKey());
                    mem = new Memory();
                    mem.field= field;
                    mem.type= chm.type();
                    mem.methodToAssign= null;
                    try {
                        // The name is "set" plus the field name unchanged, e.g. field "name" gives
                        // "setnameFromBDDValue". The parameter type must be exactly resultType.
                        mem.methodToAssign= clazz.getMethod("set"+field.getName()+"FromBDDValue",chm.type().resultType);
                    }
                    catch (NoSuchMethodException e) {
                    }
                    datas.add(mem);
                }
            }

            // Both arrays come from lists filled in the same loop, which keeps keys and Memory
            // entries paired.
            return new Memories(keys.toArray(new String[keys.size()]),datas.toArray(new Memory[datas.size()]));
        }

    }

    /**
     * To retrieve the only one instance of this class
     * @return The instance
     */
    public static AutoBuildFactories getInstance() {
        // Created on the first call and reused afterwards.
        if (mInstance==null) {
            mInstance= new AutoBuildFactories();
        }
        return mInstance;
    }

    /**
     * STATIC Attribute usedto store the instance
     */
    public static AutoBuildFactories mInstance;

    /**
     * Private default construcotr
     */
    private AutoBuildFactories() {
    }

    /**
     * To explore an instantiated the AutoBuildFactory attribute by making an introspection
     * on all the classes in Param.
     * @param lstToLoad The classes to analyse
     */
    public void init(final Class<?>[] lstToLoad) {
        int length= lstToLoad.length;
        // Each call replaces the whole map, dropping factories from earlier calls.
        factories = new HashMap<Class<?>, AutoBuildFactory>(length);
        for (int i=0; i<length; i++) {
            factories.put(lstToLoad[i], new AutoBuildFactory(lstToLoad[i]));
        }
    }

    /**
     * To retrieve the factory of a class analysed by {@link #init(java.lang.Class[])}
     * @param clazz The searched class
     * @return The factory, or null if the class was not analysed
     */
    public AutoBuildFactory get(final Class<?> clazz) {
        // Null for any class not passed to the last init call.
        AutoBuildFactory res=factories.get(clazz);
        return res;
    }

}
