package com.ixvoria.api.others;

import androidx.core.content.FileProvider;

/**
 * The FileProvider of the orders' invoice PDFs (authority "com.ixvoria.api.provider"). A manifest
 * entry of its own, because FileProvider of androidx.core 1.3.0 serves a single authority.
 */
public class PdfFileProvider extends FileProvider {
}
