package com.nortetec.redhat.apply;

import com.nortetec.redhat.data.CloudFile;

/**
 * Receives the contract file of an ApplySelectOrEdit row.
 */
public interface FileSelectCallback {
    void onSelected(CloudFile file);
}
