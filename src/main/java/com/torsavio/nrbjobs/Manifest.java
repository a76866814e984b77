package com.torsavio.nrbjobs;

/**
 * Permission name string, scoped under the app package com.torsavio.nrbjobs.
 */
public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "com.torsavio.nrbjobs.permission.C2D_MESSAGE";
   }
}
