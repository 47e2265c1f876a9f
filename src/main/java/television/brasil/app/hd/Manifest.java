/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package television.brasil.app.hd;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "television.brasil.app.hd.permission.C2D_MESSAGE";
    }
}
