package com.appbrain;

/** Marks the SDK's classes whose names and members must stay, such as its JavaScript bridge. */
public interface KeepClass {
}
