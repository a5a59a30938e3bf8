/*
 * Plain Lombok @Data bean holding signedModPuk, servicePuk and tagContent strings.
 */
package com.melrodex.common.waytag;

import lombok.Data;

@Data
public class InstallationPackage {
    private String signedModPuk;
    private String servicePuk;
    private String tagContent;
}
