/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.alreren.doctorify;

public final class Manifest {
    public final static class permission {
		public final static String C2D_MESSAGE = "com.alreren.doctorify.permission.C2D_MESSAGE";
	}
}
