/*
 * Declares an empty final class with no fields or methods.
 */
package com.wellazo.toolbox.system;

final class EmptyHolder {
}
