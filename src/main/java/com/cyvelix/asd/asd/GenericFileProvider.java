/*
 * Declares a FileProvider subclass with no members, so it behaves as the library FileProvider.
 */
package com.cyvelix.asd.asd;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
