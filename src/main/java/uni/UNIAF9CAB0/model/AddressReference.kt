/*
 * Groups the reference points around an address, each held in its own typed object.
 */
package uni.UNIAF9CAB0.model

data class AddressReference(
    var crossroad: Crossroad,
    var landmark_l1: LandmarkL1,
    var landmark_l2: LandmarkL2,
    var street: Street,
    var street_number: StreetNumber,
    var town: Town
)
