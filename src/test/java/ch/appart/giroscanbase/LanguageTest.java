/*
 * Checks that the language saved in lang.txt is applied at start, and that each language button
 * translates every text, marks itself bold and overwrites lang.txt.
 */
package ch.appart.giroscanbase;

import static ch.appart.giroscanbase.GiroScan.message;
import static ch.appart.giroscanbase.GiroScan.press;
import static ch.appart.giroscanbase.GiroScan.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class LanguageTest {
	@Test
	void theLanguageChosenLastIsRestoredAtStartAndSwitchesEveryText() throws Exception {
		// This is written before start because the language is read when the program starts.
		Files.writeString(Path.of("lang.txt"), "Fr\n");
		GiroScan.start();
		// An empty key answered with Demo closes the licence dialog and leaves the program in its
		// test version.
		GiroScan.answerLicence("", "Demo");
		assertEquals("Etat:|Entrez le no. IP du Natel et puis connectez vous:|Ligne transmise:|Liste des transactions:|Total enregistré:|Connecter|Déconnecté|Date|Compte|Référence|Montant|bold Fr", texts());
		press(main._it.getObject());
		assertEquals("Stato:|Inserire l'IP del Natel e poi premere sul bottone collegare p.f.|Linea trasmessa:|Lista delle trasazioni:|Totale registrato:|Collegare|Scollegato|Data|Conto|Referenza|Importo|bold It", texts());
		assertEquals("It\n", Files.readString(Path.of("lang.txt")));
		press(main._btnsave.getObject());
		// The empty-table warning also comes in the chosen language. message() closes the box with
		// OK, so the next press is not held up.
		assertEquals("Attenzione|La tabella è vuota, non è possibile esportare i dati.", message());
		press(main._de.getObject());
		assertEquals("Status:|Geben Sie die IP-Nummer des Natels ein und klicken Sie auf Verbinden:|Übermittelte Zeile:|Liste der Transaktionen:|Erfasstes Total:|Verbinden|Getrennt|Datum|Konto|Referenz|Betrag|bold De", texts());
		assertEquals("De\n", Files.readString(Path.of("lang.txt")));
	}
}
