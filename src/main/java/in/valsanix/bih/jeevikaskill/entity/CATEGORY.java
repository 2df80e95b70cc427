/*
 * Holds a category ID and name read from a ksoap2 SoapObject, where they arrive as Category_Code
 * and CategoryName. Its KvmSerializable methods report zero properties, so data enters only
 * through the constructor or setters.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CATEGORY implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<CATEGORY> CATEGORY_CLASS = CATEGORY.class;
    private String CategoryNAME = "";
    private String CategoryID = "";

    public CATEGORY() {
    }

    /**
     * A missing CategoryName or Category_Code makes ksoap2 throw; with the no-argument constructor
     * both fields stay empty strings.
     */
    public CATEGORY(final SoapObject soapObject) {
        super();
        this.CategoryNAME = soapObject.getProperty("CategoryName").toString();
        this.CategoryID = soapObject.getProperty("Category_Code").toString();
    }

    public String getCategoryNAME() {
        return CategoryNAME;
    }

    public void setCategoryNAME(String CategoryNAME) {
        this.CategoryNAME = CategoryNAME;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }


    /**
     * Returns null for every index, which matches the property count of 0.
     */
    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {

    }
}
