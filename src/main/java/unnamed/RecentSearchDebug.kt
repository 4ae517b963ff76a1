/*
 * Renders a recent search as a white, full-width debug card. The card holds a bold title from
 * resources, a text block with the stored name and search time, and a full-width button that calls
 * onClick. RecentSearchRow only forwards the search's fields to the private row.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.data.database.models.RecentSearch

/** Bold text for the titles of the debug menu's rows (their size is given beside it). */
val titleTextStyle = TextStyle(fontWeight = FontWeight.Bold)

@Composable
fun RecentSearchRow(
    recentSearch: RecentSearch,
    onClick: () -> Unit
) {
    ExpiredRecentSearchRow(
        name = recentSearch.name,
        searchedAt = recentSearch.searchedAt,
        onClick = onClick
    )

}

@Composable
private fun ExpiredRecentSearchRow(
    name: String,
    searchedAt: java.util.Date,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 24.dp, vertical = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.recent_search_title),
            fontSize = 15.sp,
            style = titleTextStyle
        )
        // searchedAt is interpolated through Date.toString, so it appears in the JVM's default
        // time zone in Date's fixed format.
        Text(text = "Expired Recent Search \n" +
                "Location:$name\n" +
                "searchedAt: $searchedAt")
        // 12dp spacers above and below keep the full-width button apart from the text and from
        // whatever follows the card.
        Spacer(Modifier.height(12.dp))
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            content = {}
        )
        Spacer(Modifier.height(12.dp))
    }
}
