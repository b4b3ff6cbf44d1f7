/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.to.action;

class EmptyActionHolderA {
}
