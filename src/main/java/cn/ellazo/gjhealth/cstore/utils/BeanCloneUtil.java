/*
 * Makes deep copies of serializable beans by writing them to an in-memory byte stream and reading
 * them straight back, so nested serializable objects are copied rather than shared.
 */
package cn.ellazo.gjhealth.cstore.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BeanCloneUtil {

    /**
     * Deep copy through Java serialization; null when the bean cannot be copied.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneTo(T src) {
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            // Reading the bytes just written rebuilds a fresh object graph; any failure, such as a
            // field that is not serializable, lands in the catch and yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
