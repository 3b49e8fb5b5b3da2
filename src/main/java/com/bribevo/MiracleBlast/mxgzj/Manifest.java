package com.bribevo.MiracleBlast.mxgzj;

/**
 * Constant for this package's TT_PANGOLIN permission name.
 */
public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="com.bribevo.MiracleBlast.mxgzj.openadsdk.permission.TT_PANGOLIN";
    }
}
