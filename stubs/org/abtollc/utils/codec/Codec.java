// Stand-in for the vendor's SIP phone SDK (org.abtollc): the codecs a priority can be set for.
package org.abtollc.utils.codec;

public enum Codec { G722, PCMA, PCMU, H264, H263_1998 }
