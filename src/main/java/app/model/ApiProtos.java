/*
 * Static holder for a di field and 23 pairs of cx and eg fields, all package-private so other
 * app.model classes can reach them. The static block runs once, when the class is first
 * initialized, passing an array of eight strings, an empty di array and a new DescriptorAssigner
 * to di.a. getDescriptor returns fileDescriptor as it stands; the block itself never assigns that
 * field.
 */
package app.model;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

public final class ApiProtos {

    static di fileDescriptor;
    static cx messageType1;
    static eg fieldTable1;
    static cx messageType2;
    static eg fieldTable2;
    static cx messageType3;
    static eg fieldTable3;
    static cx messageType4;
    static eg fieldTable4;
    static cx messageType5;
    static eg fieldTable5;
    static cx messageType6;
    static eg fieldTable6;
    static cx messageType7;
    static eg fieldTable7;
    static cx messageType8;
    static eg fieldTable8;
    static cx messageType9;
    static eg fieldTable9;
    static cx messageType10;
    static eg fieldTable10;
    static cx messageType11;
    static eg fieldTable11;
    static cx messageType12;
    static eg fieldTable12;
    static cx messageType13;
    static eg fieldTable13;
    static cx messageType14;
    static eg fieldTable14;
    static cx messageType15;
    static eg fieldTable15;
    static cx messageType16;
    static eg fieldTable16;
    static cx messageType17;
    static eg fieldTable17;
    static cx messageType18;
    static eg fieldTable18;
    static cx messageType19;
    static eg fieldTable19;
    static cx messageType20;
    static eg fieldTable20;
    static cx messageType21;
    static eg fieldTable21;
    static cx messageType22;
    static eg fieldTable22;
    static cx messageType23;
    static eg fieldTable23;


    static {

        String[] descriptorData = new String[] { "", "", "", "", "", "", "", "" };

        DescriptorAssigner assigner = new DescriptorAssigner();

        di.a(descriptorData, new di[0], assigner);
    }

    public static di getDescriptor()
    {
        return fileDescriptor;
    }

}
