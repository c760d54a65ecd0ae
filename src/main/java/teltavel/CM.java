/*
 * Holds a class name and a method name as two public, mutable string fields, and prints both
 * quoted inside CM{...} through toString.
 */
package teltavel;

public class CM {
    public String classname;
    public String methodname;

    public CM(String classname,String methodname) {
        this.classname=classname;this.methodname=methodname;
    }

    @Override
    public String toString() {
        return "CM{" +
                "classname='" + classname + '\'' +
                ", methodname='" + methodname + '\'' +
                '}';
    }
}
