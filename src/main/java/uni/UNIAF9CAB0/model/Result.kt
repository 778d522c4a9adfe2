/*
 * Mutable data holder grouping an address string with its component, reference and
 * formatted-address objects, a location, and a list of pois alongside a separate poi_count.
 */
package uni.UNIAF9CAB0.model

data class Result(
    var ad_info: AdInfo,
    var address: String,
    var address_component: AddressComponent,
    var address_reference: AddressReference,
    var formatted_addresses: FormattedAddresses,
    var location: LocationXXXXXXX,
    var poi_count: Int,
    var pois: List<Poi>
) {
    /**
     * Matches the generated data-class format except that address is wrapped in single quotes;
     * poi_count is printed as stored and is never checked against pois.size.
     */
    override fun toString(): String {
        return "Result(ad_info=$ad_info, address='$address', address_component=$address_component, " +
                "address_reference=$address_reference, formatted_addresses=$formatted_addresses, " +
                "location=$location, poi_count=$poi_count, pois=$pois)"
    }
}
