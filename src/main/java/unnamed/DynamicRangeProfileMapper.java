/*
 * Two-way mapping between camera dynamic range profile ids and DynamicRangeKind values, filled
 * once in a static block. Each plain kind maps to one id, and each of the two DOLBY_VISION kinds
 * maps to four ids. findSupportedId walks a kind's ids in list order against what a device
 * reports, and profileFromId does the reverse lookup.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DynamicRangeProfileMapper {
    /**
     * Every id in the lists of profileToIds is also a key here that points back to that kind.
     */
    public static final Map<Long, DynamicRangeKind> idToProfile = new HashMap<Long, DynamicRangeKind>();
    public static final Map<DynamicRangeKind, List<Long>> profileToIds = new HashMap<DynamicRangeKind, List<Long>>();

    static {
        Long standardId = DynamicRangeProfiles.STANDARD;
        DynamicRangeKind standard = DynamicRangeKind.STANDARD;
        DynamicRangeProfileMapper.idToProfile.put(standardId, standard);
        DynamicRangeProfileMapper.profileToIds.put(standard, Collections.singletonList(standardId));
        Long hlgId = 2L;
        DynamicRangeProfileMapper.idToProfile.put(hlgId, DynamicRangeKind.HLG10);
        // Reads the kind just stored under hlgId, so this line must stay after the put above it.
        DynamicRangeProfileMapper.profileToIds.put(DynamicRangeProfileMapper.idToProfile.get(hlgId), Collections.singletonList(hlgId));
        Long hdr10Id = 4L;
        DynamicRangeKind hdr10 = DynamicRangeKind.HDR10;
        DynamicRangeProfileMapper.idToProfile.put(hdr10Id, hdr10);
        DynamicRangeProfileMapper.profileToIds.put(hdr10, Collections.singletonList(hdr10Id));
        Long hdr10PlusId = 8L;
        DynamicRangeKind hdr10Plus = DynamicRangeKind.HDR10_PLUS;
        DynamicRangeProfileMapper.idToProfile.put(hdr10PlusId, hdr10Plus);
        DynamicRangeProfileMapper.profileToIds.put(hdr10Plus, Collections.singletonList(hdr10PlusId));
        // Dolby Vision ids in the order findSupportedId tries them: the OEM profile, its PO variant,
        // then the reference profile and its PO variant.
        List<Long> dolbyVision10BitIds = Arrays.asList(new Long[]{64L, 128L, 16L, 32L});
        for (Long id : dolbyVision10BitIds) {
            DynamicRangeProfileMapper.idToProfile.put(id, DynamicRangeKind.DOLBY_VISION_10_BIT);
        }
        DynamicRangeProfileMapper.profileToIds.put(DynamicRangeKind.DOLBY_VISION_10_BIT, dolbyVision10BitIds);
        // The list order again sets the preference that findSupportedId uses.
        List<Long> dolbyVision8BitIds = Arrays.asList(new Long[]{1024L, 2048L, 256L, 512L});
        for (Long id : dolbyVision8BitIds) {
            DynamicRangeProfileMapper.idToProfile.put(id, DynamicRangeKind.DOLBY_VISION_8_BIT);
        }
        DynamicRangeProfileMapper.profileToIds.put(DynamicRangeKind.DOLBY_VISION_8_BIT, dolbyVision8BitIds);
    }

    /**
     * Returns the first id in the kind's list that profiles.getSupportedProfiles() contains, or
     * null when the kind has no list or none of its ids is supported; for example, for
     * DOLBY_VISION_10_BIT on a device supporting 16 and 64, the result is 64.
     */
    public static Long findSupportedId(DynamicRangeKind dynamicRange, DynamicRangeProfiles profiles) {
        List<Long> ids = DynamicRangeProfileMapper.profileToIds.get(dynamicRange);
        if(ids == null) {
            return null;
        }
        Set<Long> supportedProfiles = profiles.getSupportedProfiles();
        for(Long id: ids) {
            if(supportedProfiles.contains(id)) {
                return id;
            }
        }
        return null;
    }

    public static DynamicRangeKind profileFromId(long id) {
        // The long is boxed to Long for the lookup, and ids not placed in the map give null.
        return DynamicRangeProfileMapper.idToProfile.get(id);
    }
}
