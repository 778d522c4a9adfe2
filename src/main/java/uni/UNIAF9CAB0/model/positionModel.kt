/*
 * Pairs a label and a value with a list of Children. Equality, hashing and the text form all cover
 * the three fields, so two models match only when their children lists are equal element by
 * element.
 */
package uni.UNIAF9CAB0.model

data class positionModel(
    var children: List<Children>,
    var label: String,
    var value: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is positionModel) return false

        if (children != other.children) return false
        if (label != other.label) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from children, then folds in label and value, multiplying by 31 at each
        // step.
        var result = children.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "positionModel(children=$children, label=$label, value=$value)"
    }


}
